/*
 * Holds a native address as a long that getCPtr returns, with 0 standing for a null wrapper.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void {
  private transient long swigCPtr;

  /**
   * futureUse is accepted but never read; only cPtr is stored.
   */
  protected SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
