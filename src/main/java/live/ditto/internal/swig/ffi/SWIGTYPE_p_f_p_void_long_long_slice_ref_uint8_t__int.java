/*
 * Holds one native address as a long; getCPtr returns it, or 0 for null, so an absent wrapper
 * reaches native code as a zero address.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
