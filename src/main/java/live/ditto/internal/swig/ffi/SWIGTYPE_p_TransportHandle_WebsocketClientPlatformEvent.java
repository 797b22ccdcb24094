/*
 * Holds an opaque native pointer address as a long and exposes nothing else. getCPtr returns 0 for
 * a null wrapper or one built with the no-argument constructor.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent {
  private transient long swigCPtr;

  protected SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
