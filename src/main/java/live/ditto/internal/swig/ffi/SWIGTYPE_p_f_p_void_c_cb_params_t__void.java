/*
 * Opaque wrapper for a native address held as a long, set only by its constructors and read back
 * through getCPtr, which maps null to 0.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_f_p_void_c_cb_params_t__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_void_c_cb_params_t__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_c_cb_params_t__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_c_cb_params_t__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
