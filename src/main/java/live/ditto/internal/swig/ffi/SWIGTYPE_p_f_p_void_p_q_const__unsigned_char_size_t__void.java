/*
 * Keeps a raw native address as a long, typed only by this class, and returns it through getCPtr.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_size_t__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_size_t__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_size_t__void() {
    swigCPtr = 0;
  }

  /**
   * Returns 0 for null, so a missing wrapper crosses the boundary as a null address.
   */
  protected static long getCPtr(SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_size_t__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
