/*
 * Holds a native address as a plain long so bindings can hand it back across the native boundary;
 * nothing here reads, frees or validates that address.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_raw_uint8_t__SendResult_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_raw_uint8_t__SendResult_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_raw_uint8_t__SendResult_t() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper maps to address 0, so callers can pass null where no pointer exists.
   */
  protected static long getCPtr(SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_raw_uint8_t__SendResult_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
