/*
 * Opaque handle for one native address, with no way to read or free what it points at; the
 * no-argument constructor leaves the address at 0.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t() {
    swigCPtr = 0;
  }

  /**
   * A null handle becomes address 0.
   */
  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
