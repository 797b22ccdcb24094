/*
 * Stores a native address for later retrieval by getCPtr, which yields 0 for both a null reference
 * and a default-built instance.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_raw_uint8_t__void {
  private transient long swigCPtr;

  /**
   * The given address is stored as is, with no check that it is nonzero.
   */
  protected SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_raw_uint8_t__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_raw_uint8_t__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_raw_uint8_t__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
