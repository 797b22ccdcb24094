/*
 * Keeps a native pointer address in a transient field, so Java serialization skips it. Only its
 * protected constructors set the field, so only this package or subclasses can create one. getCPtr
 * returns the stored value, or 0 for null, and futureUse is never read.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
