/*
 * Java proxy for a native BLE GATT radio object, reached through dittoffiJNI with the native
 * address held in swigCPtr. Instance calls such as startScanning, writeToPeripheral or event
 * methods like receivedFromCentral pass that address and this object to native functions. The
 * public constructor registers this object as a director, so native code can call into overrides
 * in subclasses. Static invoke methods instead take a raw context pointer plus wrapped UUID and
 * byte-slice arguments. Native memory is freed only while swigCMemOwn is set, and delete, finalize
 * and the ownership methods all change that flag.
 */
package live.ditto.internal.swig.ffi;

/**
 * FFI-compatible interface for a Gatt Radio.
 */
public class GattRadioRust extends Retainable {
  /**
   * Native object address, kept apart from the upcast address stored by Retainable and reset to 0
   * by delete.
   */
  private transient long swigCPtr;

  protected GattRadioRust(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the address converted to its base type by GattRadioRust_SWIGUpcast,
    // while this class keeps the original for its own native calls.
    super(dittoffiJNI.GattRadioRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GattRadioRust obj) {
    // A null proxy maps to address 0, so no exception is thrown here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // delete is synchronized, so a run on the finalizer thread cannot interleave with an explicit
    // delete on another thread.
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer makes repeat calls skip the native free. The native object is freed only
    // if this proxy owns it, and the flag is cleared before the free. super.delete runs on every
    // call, so the Retainable side is released too.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_GattRadioRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete drop the pointer without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Tells the native side that the Java proxy no longer owns it, so delete will not free it;
    // swigTakeOwnership reverses both.
    dittoffiJNI.GattRadioRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.GattRadioRust_change_ownership(this, swigCPtr, true);
  }

  public  void connectPeripheral(byte[] peripheralUuid) {
    // Commands like this one always go to a single native entry whatever the subclass, unlike the
    // event methods further down.
    dittoffiJNI.GattRadioRust_connectPeripheral(swigCPtr, this, peripheralUuid);
  }

  public  void disconnectPeripheral(byte[] peripheralUuid) {
    dittoffiJNI.GattRadioRust_disconnectPeripheral(swigCPtr, this, peripheralUuid);
  }

  public  OnlineState_t getAdvertisingState() {
    // A subclass gets the SwigExplicit entry, which runs the native base implementation directly
    // instead of dispatching through the director back to its own override. The int result is
    // mapped by OnlineState_t.swigToEnum, and an unknown value throws IllegalArgumentException.
    return OnlineState_t.swigToEnum((getClass() == GattRadioRust.class) ? dittoffiJNI.GattRadioRust_getAdvertisingState(swigCPtr, this) : dittoffiJNI.GattRadioRust_getAdvertisingStateSwigExplicitGattRadioRust(swigCPtr, this));
  }

  public  OnlineState_t getScanningState() {
    return OnlineState_t.swigToEnum((getClass() == GattRadioRust.class) ? dittoffiJNI.GattRadioRust_getScanningState(swigCPtr, this) : dittoffiJNI.GattRadioRust_getScanningStateSwigExplicitGattRadioRust(swigCPtr, this));
  }

  public  SendResult_t notifyToCentral(BleDataType_t sendType, byte[] centralUuid, byte[] data) {
    // The true flag makes the returned SendResult_t own the native result. A null sendType throws
    // NullPointerException here, before any native call.
    return new SendResult_t(dittoffiJNI.GattRadioRust_notifyToCentral(swigCPtr, this, sendType.swigValue(), centralUuid, data), true);
  }

  public  void startAdvertising(byte[] serviceUuid, String localName) {
    dittoffiJNI.GattRadioRust_startAdvertising(swigCPtr, this, serviceUuid, localName);
  }

  public  void startScanning(byte[] serviceUuid, String announce) {
    dittoffiJNI.GattRadioRust_startScanning(swigCPtr, this, serviceUuid, announce);
  }

  public  void stopAdvertising() {
    dittoffiJNI.GattRadioRust_stopAdvertising(swigCPtr, this);
  }

  public  void stopScanning() {
    dittoffiJNI.GattRadioRust_stopScanning(swigCPtr, this);
  }

  public  SendResult_t writeToPeripheral(BleDataType_t sendType, byte[] peripheralUuid, byte[] data) {
    return new SendResult_t(dittoffiJNI.GattRadioRust_writeToPeripheral(swigCPtr, this, sendType.swigValue(), peripheralUuid, data), true);
  }

  public  boolean appIsInForeground() {
    return dittoffiJNI.GattRadioRust_appIsInForeground(swigCPtr, this);
  }

  public static void invokeConnectPeripheral(SWIGTYPE_p_void ctx, uint8_16_array_t peripheral_uuid) {
    // Static bridges for callers that hold only a raw context pointer: each argument crosses as
    // its native address, and the UUID and slice wrappers are passed as objects too.
    dittoffiJNI.GattRadioRust_invokeConnectPeripheral(SWIGTYPE_p_void.getCPtr(ctx), uint8_16_array_t.getCPtr(peripheral_uuid), peripheral_uuid);
  }

  public static void invokeDisconnectPeripheral(SWIGTYPE_p_void ctx, uint8_16_array_t peripheral_uuid) {
    dittoffiJNI.GattRadioRust_invokeDisconnectPeripheral(SWIGTYPE_p_void.getCPtr(ctx), uint8_16_array_t.getCPtr(peripheral_uuid), peripheral_uuid);
  }

  public static OnlineState_t invokeGetAdvertisingState(SWIGTYPE_p_void ctx) {
    // Same enum mapping as getAdvertisingState, but there is no subclass check because no instance
    // is involved.
    return OnlineState_t.swigToEnum(dittoffiJNI.GattRadioRust_invokeGetAdvertisingState(SWIGTYPE_p_void.getCPtr(ctx)));
  }

  public static OnlineState_t invokeGetScanningState(SWIGTYPE_p_void ctx) {
    return OnlineState_t.swigToEnum(dittoffiJNI.GattRadioRust_invokeGetScanningState(SWIGTYPE_p_void.getCPtr(ctx)));
  }

  public static SendResult_t invokeNotifyToCentral(SWIGTYPE_p_void ctx, BleDataType_t sendType, uint8_16_array_t central_uuid, slice_ref_uint8_t data) {
    // The returned SendResult_t is owned by Java, as in notifyToCentral.
    return new SendResult_t(dittoffiJNI.GattRadioRust_invokeNotifyToCentral(SWIGTYPE_p_void.getCPtr(ctx), sendType.swigValue(), uint8_16_array_t.getCPtr(central_uuid), central_uuid, slice_ref_uint8_t.getCPtr(data), data), true);
  }

  public static void invokeStartAdvertising(SWIGTYPE_p_void ctx, uint8_16_array_t service_uuid, slice_ref_uint8_t local_name) {
    dittoffiJNI.GattRadioRust_invokeStartAdvertising(SWIGTYPE_p_void.getCPtr(ctx), uint8_16_array_t.getCPtr(service_uuid), service_uuid, slice_ref_uint8_t.getCPtr(local_name), local_name);
  }

  public static void invokeStartScanning(SWIGTYPE_p_void ctx, uint8_16_array_t service_uuid, slice_ref_uint8_t announce) {
    dittoffiJNI.GattRadioRust_invokeStartScanning(SWIGTYPE_p_void.getCPtr(ctx), uint8_16_array_t.getCPtr(service_uuid), service_uuid, slice_ref_uint8_t.getCPtr(announce), announce);
  }

  public static void invokeStopAdvertising(SWIGTYPE_p_void ctx) {
    dittoffiJNI.GattRadioRust_invokeStopAdvertising(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static void invokeStopScanning(SWIGTYPE_p_void ctx) {
    dittoffiJNI.GattRadioRust_invokeStopScanning(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static SendResult_t invokeWriteToPeripheral(SWIGTYPE_p_void ctx, BleDataType_t sendType, uint8_16_array_t peripheral_uuid, slice_ref_uint8_t data) {
    return new SendResult_t(dittoffiJNI.GattRadioRust_invokeWriteToPeripheral(SWIGTYPE_p_void.getCPtr(ctx), sendType.swigValue(), uint8_16_array_t.getCPtr(peripheral_uuid), peripheral_uuid, slice_ref_uint8_t.getCPtr(data), data), true);
  }

  public static boolean invokeAppIsInForeground(SWIGTYPE_p_void ctx) {
    return dittoffiJNI.GattRadioRust_invokeAppIsInForeground(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public  void addBleClientTransport(SWIGTYPE_p_Ditto ditto) {
    // Attaches this radio to a Ditto instance; the getClass check picks the explicit base entry
    // for subclasses, as in getAdvertisingState.
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_addBleClientTransport(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)); else dittoffiJNI.GattRadioRust_addBleClientTransportSwigExplicitGattRadioRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public  void addBleServerTransport(SWIGTYPE_p_Ditto ditto) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_addBleServerTransport(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)); else dittoffiJNI.GattRadioRust_addBleServerTransportSwigExplicitGattRadioRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public  void dropBleClientTransport() {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_dropBleClientTransport(swigCPtr, this); else dittoffiJNI.GattRadioRust_dropBleClientTransportSwigExplicitGattRadioRust(swigCPtr, this);
  }

  public  void dropBleServerTransport() {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_dropBleServerTransport(swigCPtr, this); else dittoffiJNI.GattRadioRust_dropBleServerTransportSwigExplicitGattRadioRust(swigCPtr, this);
  }

  public  void advertisementHeard(byte[] peripheralUuid, String localName, float rssi) {
    // The event methods from here on report platform BLE events into native code. Enum arguments
    // cross as their swigValue integers, for example CONNECT_STATE_CONNECTING as 2, and a null
    // enum throws NullPointerException.
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_advertisementHeard(swigCPtr, this, peripheralUuid, localName, rssi); else dittoffiJNI.GattRadioRust_advertisementHeardSwigExplicitGattRadioRust(swigCPtr, this, peripheralUuid, localName, rssi);
  }

  public  void connectionStateChanged(byte[] peripheralUuid, ConnectState_t state) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_connectionStateChanged(swigCPtr, this, peripheralUuid, state.swigValue()); else dittoffiJNI.GattRadioRust_connectionStateChangedSwigExplicitGattRadioRust(swigCPtr, this, peripheralUuid, state.swigValue());
  }

  public  void peripheralMtuUpdated(byte[] uuid, int mtu) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_peripheralMtuUpdated(swigCPtr, this, uuid, mtu); else dittoffiJNI.GattRadioRust_peripheralMtuUpdatedSwigExplicitGattRadioRust(swigCPtr, this, uuid, mtu);
  }

  public  void receivedFromPeripheral(byte[] peripheralUuid, BleDataType_t dataType, byte[] data) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_receivedFromPeripheral(swigCPtr, this, peripheralUuid, dataType.swigValue(), data); else dittoffiJNI.GattRadioRust_receivedFromPeripheralSwigExplicitGattRadioRust(swigCPtr, this, peripheralUuid, dataType.swigValue(), data);
  }

  public  void scanningStateChanged(OnlineState_t state, TransportCondition_t result) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_scanningStateChanged(swigCPtr, this, state.swigValue(), result.swigValue()); else dittoffiJNI.GattRadioRust_scanningStateChangedSwigExplicitGattRadioRust(swigCPtr, this, state.swigValue(), result.swigValue());
  }

  public  void peripheralReadyToSend(byte[] uuid) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_peripheralReadyToSend(swigCPtr, this, uuid); else dittoffiJNI.GattRadioRust_peripheralReadyToSendSwigExplicitGattRadioRust(swigCPtr, this, uuid);
  }

  public  void advertisingStateChanged(OnlineState_t state, TransportCondition_t result) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_advertisingStateChanged(swigCPtr, this, state.swigValue(), result.swigValue()); else dittoffiJNI.GattRadioRust_advertisingStateChangedSwigExplicitGattRadioRust(swigCPtr, this, state.swigValue(), result.swigValue());
  }

  public  void centralMtuUpdated(byte[] uuid, int mtu) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_centralMtuUpdated(swigCPtr, this, uuid, mtu); else dittoffiJNI.GattRadioRust_centralMtuUpdatedSwigExplicitGattRadioRust(swigCPtr, this, uuid, mtu);
  }

  public  void receivedFromCentral(byte[] centralUuid, BleDataType_t dataType, byte[] data) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_receivedFromCentral(swigCPtr, this, centralUuid, dataType.swigValue(), data); else dittoffiJNI.GattRadioRust_receivedFromCentralSwigExplicitGattRadioRust(swigCPtr, this, centralUuid, dataType.swigValue(), data);
  }

  public  void centralUnsubscribed(byte[] centralUuid) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_centralUnsubscribed(swigCPtr, this, centralUuid); else dittoffiJNI.GattRadioRust_centralUnsubscribedSwigExplicitGattRadioRust(swigCPtr, this, centralUuid);
  }

  public  void centralReadyToSend(byte[] uuid) {
    if (getClass() == GattRadioRust.class) dittoffiJNI.GattRadioRust_centralReadyToSend(swigCPtr, this, uuid); else dittoffiJNI.GattRadioRust_centralReadyToSendSwigExplicitGattRadioRust(swigCPtr, this, uuid);
  }

  public void setClientHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t value) {
    // Writes the address of the given shared-pointer wrapper into the native clientHandle field.
    dittoffiJNI.GattRadioRust_clientHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t getClientHandle() {
    // Each call builds a fresh wrapper flagged as owning its native value, so two calls give two
    // separate Java objects.
    return new SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleClientPlatformEvent_t(dittoffiJNI.GattRadioRust_clientHandle_get(swigCPtr, this), true);
  }

  public void setServerHandle(SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t value) {
    dittoffiJNI.GattRadioRust_serverHandle_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t getServerHandle() {
    return new SWIGTYPE_p_std__shared_ptrT_TransportHandle_BleServerPlatformEvent_t(dittoffiJNI.GattRadioRust_serverHandle_get(swigCPtr, this), true);
  }

  public GattRadioRust() {
    // Creates a native object owned by this proxy. director_connect must run after this() so that
    // swigCPtr is already set; it links the native object to this Java instance so native virtual
    // calls reach overrides in subclasses.
    this(dittoffiJNI.new_GattRadioRust(), true);
    dittoffiJNI.GattRadioRust_director_connect(this, swigCPtr, true, true);
  }

}
