/*
 * Carries a native address through Java as an opaque handle that nothing here frees; getCPtr
 * unwraps it for native calls and returns 0 for a null handle.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
