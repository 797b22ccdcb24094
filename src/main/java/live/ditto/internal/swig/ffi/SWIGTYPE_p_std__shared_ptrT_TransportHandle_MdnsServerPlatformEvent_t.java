/*
 * Holds a native address unchanged so Java code can hand it back to native calls; getCPtr is the
 * only way out and maps a null handle to 0.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
