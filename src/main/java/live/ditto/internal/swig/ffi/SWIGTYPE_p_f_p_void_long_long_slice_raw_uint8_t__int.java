/*
 * Wraps an opaque native address in a Java object; it can only be read back through the static
 * getCPtr.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_long_long_slice_raw_uint8_t__int {
  /**
   * Being transient keeps the raw address out of Java serialization.
   */
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_long_long_slice_raw_uint8_t__int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_long_long_slice_raw_uint8_t__int() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_long_long_slice_raw_uint8_t__int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
