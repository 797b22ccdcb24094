/*
 * Bridges a native platform object for service advertising, searching and resolution with Java.
 * The public constructor allocates it, owns it and connects this instance as its director.
 * Requests such as startAdvertising, startSearching and resolveService call straight into native
 * code. The transport add and drop methods and the event methods pick a native entry point by
 * runtime class, so subclasses can override them. Static invoke methods work through a raw context
 * pointer instead of a wrapper, and the client and server handle fields are read and written as
 * native shared pointer values.
 */
package live.ditto.internal.swig.ffi;

public class MdnsPlatformRust extends Retainable {
  private transient long swigCPtr;

  /**
   * Retainable receives the pointer converted by the native upcast, while this class keeps the
   * unconverted one for its own calls.
   */
  protected MdnsPlatformRust(long cPtr, boolean cMemoryOwn) {
    super(dittoffiJNI.MdnsPlatformRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MdnsPlatformRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the pointer, so repeat calls do nothing here, then
   * always delegates to Retainable's delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_MdnsPlatformRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Both ownership methods set the Java flag that delete checks and report the same choice to
   * native code.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.MdnsPlatformRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.MdnsPlatformRust_change_ownership(this, swigCPtr, true);
  }

  public void startAdvertising(String announce, String hashed_app_name, int service_port) {
    dittoffiJNI.MdnsPlatformRust_startAdvertising(swigCPtr, this, announce, hashed_app_name, service_port);
  }

  public void stopAdvertising() {
    dittoffiJNI.MdnsPlatformRust_stopAdvertising(swigCPtr, this);
  }

  public void startSearching(String hashed_app_name) {
    dittoffiJNI.MdnsPlatformRust_startSearching(swigCPtr, this, hashed_app_name);
  }

  public void stopSearching() {
    dittoffiJNI.MdnsPlatformRust_stopSearching(swigCPtr, this);
  }

  public void resolveService(String raw_peer) {
    dittoffiJNI.MdnsPlatformRust_resolveService(swigCPtr, this, raw_peer);
  }

  /**
   * Unlike the instance methods, these static calls take no wrapper and pass only the context
   * pointer, or 0 for a null ctx.
   */
  public static void invokeStartAdvertising(SWIGTYPE_p_void ctx, String announce, String hashed_app_name, int service_port) {
    dittoffiJNI.MdnsPlatformRust_invokeStartAdvertising(SWIGTYPE_p_void.getCPtr(ctx), announce, hashed_app_name, service_port);
  }

  public static void invokeStopAdvertising(SWIGTYPE_p_void ctx) {
    dittoffiJNI.MdnsPlatformRust_invokeStopAdvertising(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static void invokeStartSearching(SWIGTYPE_p_void ctx, String hashed_app_name) {
    dittoffiJNI.MdnsPlatformRust_invokeStartSearching(SWIGTYPE_p_void.getCPtr(ctx), hashed_app_name);
  }

  public static void invokeStopSearching(SWIGTYPE_p_void ctx) {
    dittoffiJNI.MdnsPlatformRust_invokeStopSearching(SWIGTYPE_p_void.getCPtr(ctx));
  }

  /**
   * Takes raw_peer as a byte slice and passes both its pointer and the object, whereas
   * resolveService takes a String.
   */
  public static void invokeResolveService(SWIGTYPE_p_void ctx, slice_ref_uint8_t raw_peer) {
    dittoffiJNI.MdnsPlatformRust_invokeResolveService(SWIGTYPE_p_void.getCPtr(ctx), slice_ref_uint8_t.getCPtr(raw_peer), raw_peer);
  }

  /**
   * An exact MdnsPlatformRust uses the dispatching entry point. A subclass uses the explicit
   * variant, which runs the native base behaviour, so an override that calls super does not
   * recurse. The same rule holds for each method from here through serviceDidNotResolve.
   */
  public void addMdnsClientTransport(SWIGTYPE_p_Ditto ditto) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_addMdnsClientTransport(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)); else dittoffiJNI.MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public void addMdnsServerAdvertiser(SWIGTYPE_p_Ditto ditto) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_addMdnsServerAdvertiser(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)); else dittoffiJNI.MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public void dropMdnsClientTransport() {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_dropMdnsClientTransport(swigCPtr, this); else dittoffiJNI.MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust(swigCPtr, this);
  }

  public void dropMdnsServerAdvertiser() {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_dropMdnsServerAdvertiser(swigCPtr, this); else dittoffiJNI.MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(swigCPtr, this);
  }

  public void peerAppeared(String syncInfo) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_peerAppeared(swigCPtr, this, syncInfo); else dittoffiJNI.MdnsPlatformRust_peerAppearedSwigExplicitMdnsPlatformRust(swigCPtr, this, syncInfo);
  }

  public void peerDisappeared(String syncInfo) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_peerDisappeared(swigCPtr, this, syncInfo); else dittoffiJNI.MdnsPlatformRust_peerDisappearedSwigExplicitMdnsPlatformRust(swigCPtr, this, syncInfo);
  }

  /**
   * Both enum arguments cross as integers from swigValue.
   */
  public void scanningStateChanged(OnlineState_t new_state, TransportCondition_t error) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_scanningStateChanged(swigCPtr, this, new_state.swigValue(), error.swigValue()); else dittoffiJNI.MdnsPlatformRust_scanningStateChangedSwigExplicitMdnsPlatformRust(swigCPtr, this, new_state.swigValue(), error.swigValue());
  }

  public void advertisingStateChanged(OnlineState_t new_state, TransportCondition_t error) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_advertisingStateChanged(swigCPtr, this, new_state.swigValue(), error.swigValue()); else dittoffiJNI.MdnsPlatformRust_advertisingStateChangedSwigExplicitMdnsPlatformRust(swigCPtr, this, new_state.swigValue(), error.swigValue());
  }

  public void serviceDidResolve(String raw_peer, String hostname, int port) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_serviceDidResolve(swigCPtr, this, raw_peer, hostname, port); else dittoffiJNI.MdnsPlatformRust_serviceDidResolveSwigExplicitMdnsPlatformRust(swigCPtr, this, raw_peer, hostname, port);
  }

  public void serviceDidNotResolve(String raw_peer) {
    if (getClass() == MdnsPlatformRust.class) dittoffiJNI.MdnsPlatformRust_serviceDidNotResolve(swigCPtr, this, raw_peer); else dittoffiJNI.MdnsPlatformRust_serviceDidNotResolveSwigExplicitMdnsPlatformRust(swigCPtr, this, raw_peer);
  }

  /**
   * Passes only the native address of the shared pointer value; a null value sends 0.
   */
  public void setClientHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t value) {
    dittoffiJNI.MdnsPlatformRust_clientHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t getClientHandle() {
    // Unlike the callback getters in the struct wrappers, the returned wrapper is built with the
    // ownership flag true and is never null.
    return new SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsClientPlatformEvent_t(dittoffiJNI.MdnsPlatformRust_clientHandle_get(swigCPtr, this), true);
  }

  public void setServerHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t value) {
    dittoffiJNI.MdnsPlatformRust_serverHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t getServerHandle() {
    return new SWIGTYPE_p_std__shared_ptrT_TransportHandle_MdnsServerPlatformEvent_t(dittoffiJNI.MdnsPlatformRust_serverHandle_get(swigCPtr, this), true);
  }

  /**
   * The chained constructor creates the native object and sets swigCPtr before director_connect
   * links this instance to it.
   */
  public MdnsPlatformRust() {
    this(dittoffiJNI.new_MdnsPlatformRust(), true);
    dittoffiJNI.MdnsPlatformRust_director_connect(this, swigCPtr, true, true);
  }

}
