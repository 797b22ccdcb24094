/*
 * Declares the Java side of a JNI bridge into the native library loaded under the name "ditto".
 * Calls go down through static native methods and come back up through static SwigDirector_
 * forwarding methods. Going down, native objects travel as raw addresses in long values, usually
 * followed by the Java wrapper for that address, and unsigned 64-bit values travel as BigInteger.
 * Coming up, each SwigDirector_ method turns raw addresses and integer codes into wrappers, null
 * or enums, then calls an overridable instance method. The static initializer at the end loads the
 * library and runs module setup before any native member can resolve.
 */
package live.ditto.internal.swig.ffi;

import java.math.BigInteger;

/**
 * Every member is static and nothing here creates an instance, so the class is only a namespace
 * for bindings. Touching any member for the first time triggers the static initializer at the
 * bottom. That means the library is always loaded, or the JVM has exited, before the first native
 * call here can run.
 */
public class dittoffiJNI {
  /**
   * LoggerCb bindings. Instance calls take the native address followed by the LoggerCb wrapper
   * itself, which keeps that wrapper reachable until the native call returns. Its memory therefore
   * cannot be reclaimed in the middle of the call. The int passed to ffiCustomLog is a log-level
   * code, the same kind of value SwigDirector_LoggerCb_ffiCustomLog turns back into a CLogLevel_t
   * when native code calls up.
   */
  public final static native void delete_LoggerCb(long jarg1);
  public final static native void LoggerCb_ffiCustomLog(long jarg1, LoggerCb jarg1_, int jarg2, String jarg3);
  /**
   * Registration and unregistration take only the object, so a LoggerCb must stay alive between
   * the two calls; deleting it by address while registered leaves the native side holding an
   * address with nothing behind it.
   */
  public final static native void LoggerCb_registerCustomLogCb(long jarg1, LoggerCb jarg1_);
  public final static native void LoggerCb_unregisterCustomLogCb(long jarg1, LoggerCb jarg1_);
  /**
   * Returns the address of a newly allocated native LoggerCb. The caller pairs it with
   * delete_LoggerCb when finished and with LoggerCb_director_connect so that its virtual calls
   * reach Java.
   */
  public final static native long new_LoggerCb();
  /**
   * Binds a Java LoggerCb to the native object at cptr, so native virtual calls land in the
   * SwigDirector_LoggerCb_ methods below. mem_own records whether Java is responsible for the
   * native memory. weak_global picks a weak rather than a strong JNI global reference, which
   * decides whether the native side alone keeps the Java object from being collected.
   */
  public final static native void LoggerCb_director_connect(LoggerCb obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of an already connected native object: take_or_release true hands it to Java,
   * false gives it back to native code. Every class with upcalls in this file has the same
   * director_connect and change_ownership pair with the same parameters.
   */
  public final static native void LoggerCb_change_ownership(LoggerCb obj, long cptr, boolean take_or_release);
  /**
   * Retainable bindings. retain and release come back up as SwigDirector_*_retain and *_release
   * for each of the six classes with upcalls, so all of them share this pair. delete_Retainable
   * frees by address alone, so neither the address nor its wrapper may be used after it.
   */
  public final static native void delete_Retainable(long jarg1);
  public final static native void Retainable_retain(long jarg1, Retainable jarg1_);
  /**
   * This downward call is declared to throw java.lang.Exception, so any caller must catch or
   * declare it. The matching upcall SwigDirector_Retainable_release declares the same exception,
   * which lets one thrown by a Java release override travel back across JNI.
   */
  public final static native void Retainable_release(long jarg1, Retainable jarg1_) throws java.lang.Exception;
  /**
   * Setter and getter for the is_closing flag. The boolean lives in the native object rather than
   * in a Java field, so each read or write crosses JNI, and every wrapper of the same address sees
   * the same value.
   */
  public final static native void Retainable_is_closing_set(long jarg1, Retainable jarg1_, boolean jarg2);
  public final static native boolean Retainable_is_closing_get(long jarg1, Retainable jarg1_);
  /**
   * The invoke forms take only an address and no wrapper. They can therefore run on a raw pointer
   * that has no Java wrapper, but nothing keeps any wrapper reachable while they run.
   */
  public final static native void Retainable_invokeRetain(long jarg1);
  public final static native void Retainable_invokeRelease(long jarg1);
  /**
   * Allocates a native Retainable and returns its address as a long. The caller must eventually
   * pass it to delete_Retainable, and it must go to director_connect before native virtual calls
   * can reach a Java override.
   */
  public final static native long new_Retainable();
  public final static native void Retainable_director_connect(Retainable obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void Retainable_change_ownership(Retainable obj, long cptr, boolean take_or_release);
  /**
   * MdnsPlatformRust bindings. Each of the five platform actions, startAdvertising through
   * resolveService, comes in a form that takes the wrapper and an invoke form that takes only the
   * address. Advertising passes an announce String, a hashed app name and an int port. Searching
   * passes just the hashed app name, matching the parameter names the upcalls further down use.
   */
  public final static native void delete_MdnsPlatformRust(long jarg1);
  public final static native void MdnsPlatformRust_startAdvertising(long jarg1, MdnsPlatformRust jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void MdnsPlatformRust_stopAdvertising(long jarg1, MdnsPlatformRust jarg1_);
  public final static native void MdnsPlatformRust_startSearching(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  public final static native void MdnsPlatformRust_stopSearching(long jarg1, MdnsPlatformRust jarg1_);
  public final static native void MdnsPlatformRust_resolveService(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  /**
   * The invoke forms repeat the actions above without a wrapper argument; apart from
   * invokeResolveService, their argument types match the wrapper forms.
   */
  public final static native void MdnsPlatformRust_invokeStartAdvertising(long jarg1, String jarg2, String jarg3, int jarg4);
  public final static native void MdnsPlatformRust_invokeStopAdvertising(long jarg1);
  public final static native void MdnsPlatformRust_invokeStartSearching(long jarg1, String jarg2);
  public final static native void MdnsPlatformRust_invokeStopSearching(long jarg1);
  /**
   * Unlike resolveService, which takes the announce as a Java String, this invoke form takes it as
   * a slice_ref_uint8_t, passed as address plus wrapper. The caller must therefore build that
   * slice in native memory first, with new_slice_ref_uint8_t and its ptr and len setters.
   */
  public final static native void MdnsPlatformRust_invokeResolveService(long jarg1, long jarg2, slice_ref_uint8_t jarg3);
  public final static native void MdnsPlatformRust_addMdnsClientTransport(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
  /**
   * Each overridable hook or event has a plain form and a SwigExplicit form. The plain form
   * dispatches through the native virtual table and can land back in a Java override. The
   * SwigExplicit form runs the native class's own implementation, so a Java subclass calling up to
   * its base uses it and does not loop back into itself.
   */
  public final static native void MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
  public final static native void MdnsPlatformRust_addMdnsServerAdvertiser(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
  public final static native void MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
  public final static native void MdnsPlatformRust_dropMdnsClientTransport(long jarg1, MdnsPlatformRust jarg1_);
  public final static native void MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_);
  public final static native void MdnsPlatformRust_dropMdnsServerAdvertiser(long jarg1, MdnsPlatformRust jarg1_);
  public final static native void MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_);
  /**
   * Peer events carry the announce String; scanning and advertising state changes carry two int
   * codes, state first and result second, which the upcalls turn into OnlineState_t and
   * TransportCondition_t in that order.
   */
  public final static native void MdnsPlatformRust_peerAppeared(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  public final static native void MdnsPlatformRust_peerAppearedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  public final static native void MdnsPlatformRust_peerDisappeared(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  public final static native void MdnsPlatformRust_peerDisappearedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  public final static native void MdnsPlatformRust_scanningStateChanged(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
  public final static native void MdnsPlatformRust_scanningStateChangedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
  public final static native void MdnsPlatformRust_advertisingStateChanged(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
  public final static native void MdnsPlatformRust_advertisingStateChangedSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, int jarg2, int jarg3);
  /**
   * Resolution outcomes: success carries the announce, a host name and an int port, while failure
   * carries only the announce.
   */
  public final static native void MdnsPlatformRust_serviceDidResolve(long jarg1, MdnsPlatformRust jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void MdnsPlatformRust_serviceDidResolveSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void MdnsPlatformRust_serviceDidNotResolve(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  public final static native void MdnsPlatformRust_serviceDidNotResolveSwigExplicitMdnsPlatformRust(long jarg1, MdnsPlatformRust jarg1_, String jarg2);
  /**
   * clientHandle and serverHandle are fields of the native object, read and written as raw
   * addresses in long values. Because they live in native memory, two Java wrappers of the same
   * address read the same handles.
   */
  public final static native void MdnsPlatformRust_clientHandle_set(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
  public final static native long MdnsPlatformRust_clientHandle_get(long jarg1, MdnsPlatformRust jarg1_);
  public final static native void MdnsPlatformRust_serverHandle_set(long jarg1, MdnsPlatformRust jarg1_, long jarg2);
  public final static native long MdnsPlatformRust_serverHandle_get(long jarg1, MdnsPlatformRust jarg1_);
  /**
   * Returns the address of a newly allocated native MdnsPlatformRust, to be connected with
   * director_connect and later passed to delete_MdnsPlatformRust.
   */
  public final static native long new_MdnsPlatformRust();
  public final static native void MdnsPlatformRust_director_connect(MdnsPlatformRust obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void MdnsPlatformRust_change_ownership(MdnsPlatformRust obj, long cptr, boolean take_or_release);
  /**
   * GattRadioRust bindings. Peripheral and central identifiers travel as byte[] in the wrapper
   * forms and as uint8_16_array_t in the invoke forms. The state getters return int codes, which
   * on the upcall path come from swigValue on the enum the Java override returns.
   */
  public final static native void delete_GattRadioRust(long jarg1);
  public final static native void GattRadioRust_connectPeripheral(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  public final static native void GattRadioRust_disconnectPeripheral(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  public final static native int GattRadioRust_getAdvertisingState(long jarg1, GattRadioRust jarg1_);
  public final static native int GattRadioRust_getAdvertisingStateSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
  public final static native int GattRadioRust_getScanningState(long jarg1, GattRadioRust jarg1_);
  public final static native int GattRadioRust_getScanningStateSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
  /**
   * notifyToCentral and writeToPeripheral return the address of a native SendResult_t as a long,
   * which a caller reads through the SendResult_t accepted and wait_for_ready accessors. The
   * leading int is a data-type code, the same kind of value the upcalls convert with
   * BleDataType_t.swigToEnum.
   */
  public final static native long GattRadioRust_notifyToCentral(long jarg1, GattRadioRust jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void GattRadioRust_startAdvertising(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3);
  public final static native void GattRadioRust_startScanning(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3);
  public final static native void GattRadioRust_stopAdvertising(long jarg1, GattRadioRust jarg1_);
  public final static native void GattRadioRust_stopScanning(long jarg1, GattRadioRust jarg1_);
  public final static native long GattRadioRust_writeToPeripheral(long jarg1, GattRadioRust jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * Plain boolean query with no SwigExplicit twin, like the other platform actions in this group.
   */
  public final static native boolean GattRadioRust_appIsInForeground(long jarg1, GattRadioRust jarg1_);
  /**
   * In the invoke forms each structured argument is given as an address followed by its wrapper.
   * The long directly before a uint8_16_array_t or slice_ref_uint8_t is that value's address, so
   * these calls take native values the caller has already built instead of Java arrays and
   * strings.
   */
  public final static native void GattRadioRust_invokeConnectPeripheral(long jarg1, long jarg2, uint8_16_array_t jarg3);
  public final static native void GattRadioRust_invokeDisconnectPeripheral(long jarg1, long jarg2, uint8_16_array_t jarg3);
  public final static native int GattRadioRust_invokeGetAdvertisingState(long jarg1);
  public final static native int GattRadioRust_invokeGetScanningState(long jarg1);
  /**
   * invokeNotifyToCentral and invokeWriteToPeripheral take the data-type code, then the identifier
   * as address plus wrapper, then the payload as a slice_ref_uint8_t address plus wrapper, and
   * return a SendResult_t address like the wrapper forms.
   */
  public final static native long GattRadioRust_invokeNotifyToCentral(long jarg1, int jarg2, long jarg3, uint8_16_array_t jarg4, long jarg5, slice_ref_uint8_t jarg6);
  public final static native void GattRadioRust_invokeStartAdvertising(long jarg1, long jarg2, uint8_16_array_t jarg3, long jarg4, slice_ref_uint8_t jarg5);
  public final static native void GattRadioRust_invokeStartScanning(long jarg1, long jarg2, uint8_16_array_t jarg3, long jarg4, slice_ref_uint8_t jarg5);
  public final static native void GattRadioRust_invokeStopAdvertising(long jarg1);
  public final static native void GattRadioRust_invokeStopScanning(long jarg1);
  public final static native long GattRadioRust_invokeWriteToPeripheral(long jarg1, int jarg2, long jarg3, uint8_16_array_t jarg4, long jarg5, slice_ref_uint8_t jarg6);
  public final static native boolean GattRadioRust_invokeAppIsInForeground(long jarg1);
  /**
   * Transport hooks take a Ditto address as a long; the upcall versions below turn that long into
   * null when it is zero.
   */
  public final static native void GattRadioRust_addBleClientTransport(long jarg1, GattRadioRust jarg1_, long jarg2);
  public final static native void GattRadioRust_addBleClientTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, long jarg2);
  public final static native void GattRadioRust_addBleServerTransport(long jarg1, GattRadioRust jarg1_, long jarg2);
  public final static native void GattRadioRust_addBleServerTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, long jarg2);
  public final static native void GattRadioRust_dropBleClientTransport(long jarg1, GattRadioRust jarg1_);
  public final static native void GattRadioRust_dropBleClientTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
  public final static native void GattRadioRust_dropBleServerTransport(long jarg1, GattRadioRust jarg1_);
  public final static native void GattRadioRust_dropBleServerTransportSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_);
  /**
   * advertisementHeard carries the signal strength as a float and the advertisement data as a
   * String. ble_advertisement_heard further down takes the same kind of event with the data as
   * byte[] instead.
   */
  public final static native void GattRadioRust_advertisementHeard(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3, float jarg4);
  public final static native void GattRadioRust_advertisementHeardSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, String jarg3, float jarg4);
  public final static native void GattRadioRust_connectionStateChanged(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
  public final static native void GattRadioRust_connectionStateChangedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
  public final static native void GattRadioRust_peripheralMtuUpdated(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
  public final static native void GattRadioRust_peripheralMtuUpdatedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
  /**
   * Received data carries an identifier, an int data-type code and the payload as byte[], in that
   * order; the central-side event at receivedFromCentral keeps the same order.
   */
  public final static native void GattRadioRust_receivedFromPeripheral(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void GattRadioRust_receivedFromPeripheralSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void GattRadioRust_scanningStateChanged(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
  public final static native void GattRadioRust_scanningStateChangedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
  public final static native void GattRadioRust_peripheralReadyToSend(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  public final static native void GattRadioRust_peripheralReadyToSendSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  public final static native void GattRadioRust_advertisingStateChanged(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
  public final static native void GattRadioRust_advertisingStateChangedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, int jarg2, int jarg3);
  public final static native void GattRadioRust_centralMtuUpdated(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
  public final static native void GattRadioRust_centralMtuUpdatedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3);
  public final static native void GattRadioRust_receivedFromCentral(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void GattRadioRust_receivedFromCentralSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void GattRadioRust_centralUnsubscribed(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  public final static native void GattRadioRust_centralUnsubscribedSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  public final static native void GattRadioRust_centralReadyToSend(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  public final static native void GattRadioRust_centralReadyToSendSwigExplicitGattRadioRust(long jarg1, GattRadioRust jarg1_, byte[] jarg2);
  /**
   * Native handle fields, stored in the native object as raw addresses, the same as on
   * MdnsPlatformRust.
   */
  public final static native void GattRadioRust_clientHandle_set(long jarg1, GattRadioRust jarg1_, long jarg2);
  public final static native long GattRadioRust_clientHandle_get(long jarg1, GattRadioRust jarg1_);
  public final static native void GattRadioRust_serverHandle_set(long jarg1, GattRadioRust jarg1_, long jarg2);
  public final static native long GattRadioRust_serverHandle_get(long jarg1, GattRadioRust jarg1_);
  public final static native long new_GattRadioRust();
  public final static native void GattRadioRust_director_connect(GattRadioRust obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void GattRadioRust_change_ownership(GattRadioRust obj, long cptr, boolean take_or_release);
  /**
   * StatusRust bindings. transportConditionDidChange takes two int codes, which the upcall turns
   * into ConditionSource_t and TransportCondition_t in that order. submit passes a Ditto address,
   * which on the way up becomes null when it is zero.
   */
  public final static native void delete_StatusRust(long jarg1);
  public final static native void StatusRust_transportConditionDidChange(long jarg1, StatusRust jarg1_, int jarg2, int jarg3);
  public final static native void StatusRust_invokeTransportConditionDidChange(long jarg1, int jarg2, int jarg3);
  public final static native void StatusRust_submit(long jarg1, StatusRust jarg1_, long jarg2);
  public final static native void StatusRust_submitSwigExplicitStatusRust(long jarg1, StatusRust jarg1_, long jarg2);
  public final static native long new_StatusRust();
  public final static native void StatusRust_director_connect(StatusRust obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void StatusRust_change_ownership(StatusRust obj, long cptr, boolean take_or_release);
  /**
   * PresenceRust bindings. presenceV1Callback carries its payload as a String, named json in the
   * upcall. submit and requestUpdate each have a SwigExplicit twin for base-class calls.
   */
  public final static native void delete_PresenceRust(long jarg1);
  public final static native void PresenceRust_presenceV1Callback(long jarg1, PresenceRust jarg1_, String jarg2);
  public final static native void PresenceRust_invokePresenceV1Callback(long jarg1, String jarg2);
  public final static native void PresenceRust_submit(long jarg1, PresenceRust jarg1_, long jarg2);
  public final static native void PresenceRust_submitSwigExplicitPresenceRust(long jarg1, PresenceRust jarg1_, long jarg2);
  public final static native void PresenceRust_requestUpdate(long jarg1, PresenceRust jarg1_);
  public final static native void PresenceRust_requestUpdateSwigExplicitPresenceRust(long jarg1, PresenceRust jarg1_);
  /**
   * The ditto field holds a raw Ditto address on the native object. ditto_get returns it as a bare
   * long with no zero check, unlike the upcalls, which map zero to null.
   */
  public final static native void PresenceRust_ditto_set(long jarg1, PresenceRust jarg1_, long jarg2);
  public final static native long PresenceRust_ditto_get(long jarg1, PresenceRust jarg1_);
  public final static native long new_PresenceRust();
  public final static native void PresenceRust_director_connect(PresenceRust obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void PresenceRust_change_ownership(PresenceRust obj, long cptr, boolean take_or_release);
  /**
   * Constant read from the loaded library through a getter, so its value always matches the
   * library actually loaded rather than one fixed into Java. The other argument-free *_get()
   * methods further down behave the same way.
   */
  public final static native int DITTO_LMDB_ENABLE_get();
  /**
   * Accessors that return Java values: get_id returns an Attachment_t's id as a byte[],
   * JavaOf_slice_boxed_uint8_t returns a byte[] for a slice_boxed_uint8_t, and
   * get_collection_name_at_index returns the String at a given index of a Vec_char_ptr_t.
   */
  public final static native byte[] get_id(long jarg1, Attachment_t jarg1_);
  public final static native byte[] JavaOf_slice_boxed_uint8_t(long jarg1, slice_boxed_uint8_t jarg1_);
  public final static native String get_collection_name_at_index(long jarg1, Vec_char_ptr_t jarg1_, long jarg2);
  /**
   * These index helpers work on raw addresses with no wrapper argument. The caller must keep
   * whatever owns the underlying array alive and must keep the index in range, because nothing on
   * the Java side checks bounds.
   */
  public final static native void ditto_query_filter_pointer_free(long jarg1);
  public final static native long get_document_at_index(long jarg1, long jarg2);
  public final static native long get_index_at(long jarg1, long jarg2);
  /**
   * Holder types: each Ditto_*Handle has new_ for an empty holder, copy_ for a holder set from a
   * value, delete_, assign and value. new_ and copy_ return the holder's address, which must later
   * go to delete_. assign overwrites the stored value and value reads it back; for the document,
   * expression, filter and transaction holders, that value is itself an address returned as long.
   */
  public final static native long new_Ditto_DocumentHandle();
  public final static native long copy_Ditto_DocumentHandle(long jarg1);
  public final static native void delete_Ditto_DocumentHandle(long jarg1);
  public final static native void Ditto_DocumentHandle_assign(long jarg1, long jarg2);
  public final static native long Ditto_DocumentHandle_value(long jarg1);
  public final static native long new_Ditto_ExpressionHandle();
  public final static native long copy_Ditto_ExpressionHandle(long jarg1);
  public final static native void delete_Ditto_ExpressionHandle(long jarg1);
  public final static native void Ditto_ExpressionHandle_assign(long jarg1, long jarg2);
  public final static native long Ditto_ExpressionHandle_value(long jarg1);
  public final static native long new_Ditto_QueryFilterHandle();
  public final static native long copy_Ditto_QueryFilterHandle(long jarg1);
  public final static native void delete_Ditto_QueryFilterHandle(long jarg1);
  public final static native void Ditto_QueryFilterHandle_assign(long jarg1, long jarg2);
  public final static native long Ditto_QueryFilterHandle_value(long jarg1);
  public final static native long new_Ditto_ReadTransactionHandle();
  public final static native long copy_Ditto_ReadTransactionHandle(long jarg1);
  public final static native void delete_Ditto_ReadTransactionHandle(long jarg1);
  public final static native void Ditto_ReadTransactionHandle_assign(long jarg1, long jarg2);
  public final static native long Ditto_ReadTransactionHandle_value(long jarg1);
  public final static native long new_Ditto_WriteTransactionHandle();
  public final static native long copy_Ditto_WriteTransactionHandle(long jarg1);
  public final static native void delete_Ditto_WriteTransactionHandle(long jarg1);
  public final static native void Ditto_WriteTransactionHandle_assign(long jarg1, long jarg2);
  public final static native long Ditto_WriteTransactionHandle_value(long jarg1);
  public final static native long new_Ditto_StringHandle();
  /**
   * The string holder takes and returns Java Strings in copy_, assign and value, so the text
   * crosses JNI on each of those calls rather than staying behind an address.
   */
  public final static native long copy_Ditto_StringHandle(String jarg1);
  public final static native void delete_Ditto_StringHandle(long jarg1);
  public final static native void Ditto_StringHandle_assign(long jarg1, String jarg2);
  public final static native String Ditto_StringHandle_value(long jarg1);
  /**
   * The long-long holder keeps a signed 64-bit value, which fits a Java long directly, unlike the
   * U64 holder below.
   */
  public final static native long new_Ditto_LongLongHandle();
  public final static native long copy_Ditto_LongLongHandle(long jarg1);
  public final static native void delete_Ditto_LongLongHandle(long jarg1);
  public final static native void Ditto_LongLongHandle_assign(long jarg1, long jarg2);
  public final static native long Ditto_LongLongHandle_value(long jarg1);
  public final static native long new_Ditto_U64Handle();
  /**
   * U64 values use BigInteger because a Java long holds only signed values. For example, 2^63 fits
   * the native unsigned 64-bit type but would read as -9223372036854775808 in a long.
   */
  public final static native long copy_Ditto_U64Handle(BigInteger jarg1);
  public final static native void delete_Ditto_U64Handle(long jarg1);
  public final static native void Ditto_U64Handle_assign(long jarg1, BigInteger jarg2);
  public final static native BigInteger Ditto_U64Handle_value(long jarg1);
  public final static native long new_Ditto_BoolHandle();
  /**
   * The boolean holder keeps the same five operations, with the value passed as a Java boolean.
   */
  public final static native long copy_Ditto_BoolHandle(boolean jarg1);
  public final static native void delete_Ditto_BoolHandle(long jarg1);
  public final static native void Ditto_BoolHandle_assign(long jarg1, boolean jarg2);
  public final static native boolean Ditto_BoolHandle_value(long jarg1);
  /**
   * new_Ditto_CBOR returns an address, while delete_Ditto_CBOR takes an address plus a
   * slice_boxed_uint8_t wrapper, so a CBOR value is released through its slice_boxed_uint8_t view.
   */
  public final static native long new_Ditto_CBOR();
  public final static native void delete_Ditto_CBOR(long jarg1, slice_boxed_uint8_t jarg1_);
  /**
   * Native array of COrderDefinition_t sized by an int element count. getitem returns an element's
   * address and setitem stores into index jarg2 from an address plus wrapper. cast gives the array
   * as a plain COrderDefinition_t pointer, and frompointer wraps an existing pointer as an array.
   * Such a wrapped array carries no length, so every index must stay below the count the caller
   * already knows.
   */
  public final static native long new_COrderDefinitionArray(int jarg1);
  public final static native void delete_COrderDefinitionArray(long jarg1);
  public final static native long COrderDefinitionArray_getitem(long jarg1, COrderDefinitionArray jarg1_, int jarg2);
  public final static native void COrderDefinitionArray_setitem(long jarg1, COrderDefinitionArray jarg1_, int jarg2, long jarg3, COrderDefinition_t jarg3_);
  public final static native long COrderDefinitionArray_cast(long jarg1, COrderDefinitionArray jarg1_);
  public final static native long COrderDefinitionArray_frompointer(long jarg1, COrderDefinition_t jarg1_);
  /**
   * Same array shape for documents and expression handles, but here getitem and setitem take raw
   * addresses and an int index with no wrapper argument.
   */
  public final static native long new_CDocumentArray(int jarg1);
  public final static native void delete_CDocumentArray(long jarg1);
  public final static native long CDocumentArray_getitem(long jarg1, int jarg2);
  public final static native void CDocumentArray_setitem(long jarg1, int jarg2, long jarg3);
  public final static native long new_Ditto_ExpressionHandleArray(int jarg1);
  public final static native void delete_Ditto_ExpressionHandleArray(long jarg1);
  public final static native long Ditto_ExpressionHandleArray_getitem(long jarg1, int jarg2);
  public final static native void Ditto_ExpressionHandleArray_setitem(long jarg1, int jarg2, long jarg3);
  /**
   * LiveQueryHandlerRust bindings. eventHandler delivers a c_cb_params_t as address plus wrapper.
   * The invoke form takes just the handler address and the parameter block.
   */
  public final static native void delete_LiveQueryHandlerRust(long jarg1);
  public final static native void LiveQueryHandlerRust_eventHandler(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, c_cb_params_t jarg2_);
  public final static native void LiveQueryHandlerRust_invokeEventHandler(long jarg1, long jarg2, c_cb_params_t jarg2_);
  /**
   * registerLiveQuery arguments follow the upcall
   * SwigDirector_LiveQueryHandlerRust_registerLiveQuery in order: a Ditto address, collection
   * name, compiled query address, order-by array as address plus wrapper, its length, an int
   * limit, a long offset, an int availability code and an address for the new id. The SwigExplicit
   * twin has the same list.
   */
  public final static native int LiveQueryHandlerRust_registerLiveQuery(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, String jarg3, long jarg4, long jarg5, COrderDefinition_t jarg5_, long jarg6, int jarg7, long jarg8, int jarg9, long jarg10);
  public final static native int LiveQueryHandlerRust_registerLiveQuerySwigExplicitLiveQueryHandlerRust(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, String jarg3, long jarg4, long jarg5, COrderDefinition_t jarg5_, long jarg6, int jarg7, long jarg8, int jarg9, long jarg10);
  /**
   * startLiveQuery passes the live query id as a BigInteger, its unsigned 64-bit form, whereas
   * registerLiveQuery passes only the address where that id is kept.
   */
  public final static native int LiveQueryHandlerRust_startLiveQuery(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, BigInteger jarg3);
  public final static native int LiveQueryHandlerRust_startLiveQuerySwigExplicitLiveQueryHandlerRust(long jarg1, LiveQueryHandlerRust jarg1_, long jarg2, BigInteger jarg3);
  public final static native long new_LiveQueryHandlerRust();
  public final static native void LiveQueryHandlerRust_director_connect(LiveQueryHandlerRust obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void LiveQueryHandlerRust_change_ownership(LiveQueryHandlerRust obj, long cptr, boolean take_or_release);
  /**
   * AttachmentObserverRust bindings. completedEventHandler passes an attachment handle address and
   * progressEventHandler carries two BigInteger counts. resolve_attachment takes a Ditto address,
   * the id as byte[] and an address for a cancel token, matching the upcall's ditto_raw, id_ptr
   * and out_cancel_token.
   */
  public final static native void delete_AttachmentObserverRust(long jarg1);
  public final static native void AttachmentObserverRust_completedEventHandler(long jarg1, AttachmentObserverRust jarg1_, long jarg2);
  public final static native void AttachmentObserverRust_progressEventHandler(long jarg1, AttachmentObserverRust jarg1_, BigInteger jarg2, BigInteger jarg3);
  public final static native void AttachmentObserverRust_deletedEventHandler(long jarg1, AttachmentObserverRust jarg1_);
  public final static native void AttachmentObserverRust_invokeCompletedEventHandler(long jarg1, long jarg2);
  public final static native void AttachmentObserverRust_invokeProgressEventHandler(long jarg1, BigInteger jarg2, BigInteger jarg3);
  public final static native void AttachmentObserverRust_invokeDeletedEventHandler(long jarg1);
  public final static native int AttachmentObserverRust_resolve_attachment(long jarg1, AttachmentObserverRust jarg1_, long jarg2, byte[] jarg3, long jarg4);
  public final static native int AttachmentObserverRust_resolve_attachmentSwigExplicitAttachmentObserverRust(long jarg1, AttachmentObserverRust jarg1_, long jarg2, byte[] jarg3, long jarg4);
  public final static native long new_AttachmentObserverRust();
  public final static native void AttachmentObserverRust_director_connect(AttachmentObserverRust obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void AttachmentObserverRust_change_ownership(AttachmentObserverRust obj, long cptr, boolean take_or_release);
  /**
   * Construction and teardown: uninitialized_ditto_make and the three ditto_make_* functions each
   * return a native address as a long. ditto_free takes such an address, after which it must not
   * be passed anywhere again.
   */
  public final static native long uninitialized_ditto_make(String jarg1);
  public final static native long uninitialized_ditto_get_site_id(long jarg1);
  public final static native long ditto_make_development(long jarg1, long jarg2, String jarg3);
  public final static native long ditto_make_shared_key(long jarg1, long jarg2, String jarg3, String jarg4);
  public final static native long ditto_make_production(long jarg1, String jarg2);
  public final static native void ditto_free(long jarg1);
  public final static native void ditto_remove_mdns_advertiser(long jarg1);
  public final static native void ditto_clear_status_callbacks(long jarg1);
  public final static native int ditto_clear_site_id(long jarg1);
  /**
   * Add and remove take the same Ditto address and two Strings, so a later removal needs both
   * strings to match what was added.
   */
  public final static native void ditto_remove_subscription(long jarg1, String jarg2, String jarg3);
  public final static native void ditto_add_subscription(long jarg1, String jarg2, String jarg3);
  /**
   * Network endpoints: the static TCP and websocket client adders return a long address, whose
   * matching release functions are static_tcp_client_free_handle and websocket_client_free_handle
   * further down. The server start and stop calls return an int.
   */
  public final static native long ditto_add_static_tcp_client(long jarg1, String jarg2);
  public final static native long ditto_add_websocket_client(long jarg1, String jarg2);
  public final static native int ditto_start_tcp_server(long jarg1, String jarg2);
  public final static native int ditto_start_http_server(long jarg1, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
  public final static native int ditto_stop_tcp_server(long jarg1);
  public final static native void ditto_invalidate_tcp_listeners(long jarg1);
  /**
   * Returns the listening address as a Java String.
   */
  public final static native String ditto_tcp_server_listen_addr(long jarg1);
  /**
   * slice_ref_uint8_t is a pointer and length pair held in native memory. ptr and len are set and
   * read separately, so a caller building one must set both, and len must describe what ptr points
   * at. The slice_mut, slice_boxed and other slice_ types below have the same two accessors.
   */
  public final static native void slice_ref_uint8_t_ptr_set(long jarg1, slice_ref_uint8_t jarg1_, long jarg2);
  public final static native long slice_ref_uint8_t_ptr_get(long jarg1, slice_ref_uint8_t jarg1_);
  public final static native void slice_ref_uint8_t_len_set(long jarg1, slice_ref_uint8_t jarg1_, long jarg2);
  public final static native long slice_ref_uint8_t_len_get(long jarg1, slice_ref_uint8_t jarg1_);
  public final static native long new_slice_ref_uint8_t();
  public final static native void delete_slice_ref_uint8_t(long jarg1);
  /**
   * Each field of MdnsClientCallbacks_t holds a function address as a long.
   * ditto_add_mdns_transport takes the struct as address plus wrapper, followed by three more long
   * values, and returns an address.
   */
  public final static native void MdnsClientCallbacks_t_start_searching_set(long jarg1, MdnsClientCallbacks_t jarg1_, long jarg2);
  public final static native long MdnsClientCallbacks_t_start_searching_get(long jarg1, MdnsClientCallbacks_t jarg1_);
  public final static native void MdnsClientCallbacks_t_stop_searching_set(long jarg1, MdnsClientCallbacks_t jarg1_, long jarg2);
  public final static native long MdnsClientCallbacks_t_stop_searching_get(long jarg1, MdnsClientCallbacks_t jarg1_);
  public final static native void MdnsClientCallbacks_t_resolve_service_set(long jarg1, MdnsClientCallbacks_t jarg1_, long jarg2);
  public final static native long MdnsClientCallbacks_t_resolve_service_get(long jarg1, MdnsClientCallbacks_t jarg1_);
  public final static native long new_MdnsClientCallbacks_t();
  public final static native void delete_MdnsClientCallbacks_t(long jarg1);
  public final static native long ditto_add_mdns_transport(long jarg1, long jarg2, MdnsClientCallbacks_t jarg2_, long jarg3, long jarg4, long jarg5);
  /**
   * Server-side counterpart with two function fields; ditto_add_mdns_advertiser takes it the same
   * way ditto_add_mdns_transport takes the client struct.
   */
  public final static native void MdnsServerCallbacks_t_start_advertising_set(long jarg1, MdnsServerCallbacks_t jarg1_, long jarg2);
  public final static native long MdnsServerCallbacks_t_start_advertising_get(long jarg1, MdnsServerCallbacks_t jarg1_);
  public final static native void MdnsServerCallbacks_t_stop_advertising_set(long jarg1, MdnsServerCallbacks_t jarg1_, long jarg2);
  public final static native long MdnsServerCallbacks_t_stop_advertising_get(long jarg1, MdnsServerCallbacks_t jarg1_);
  public final static native long new_MdnsServerCallbacks_t();
  public final static native void delete_MdnsServerCallbacks_t(long jarg1);
  public final static native long ditto_add_mdns_advertiser(long jarg1, long jarg2, MdnsServerCallbacks_t jarg2_, long jarg3, long jarg4, long jarg5);
  /**
   * Diagnostics and presence come back as Java Strings; the two register functions take a Ditto
   * address followed by four longs.
   */
  public final static native String ditto_transports_diagnostics(long jarg1);
  public final static native String ditto_presence_v1(long jarg1);
  public final static native void ditto_register_transport_condition_changed_callback(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void ditto_register_presence_v1_callback(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  /**
   * uint8_16_array_t exposes one field, idx, read and written as an address. The GATT invoke forms
   * and the ble_* events take this type as the identifier for peripherals and centrals.
   */
  public final static native void uint8_16_array_t_idx_set(long jarg1, uint8_16_array_t jarg1_, long jarg2);
  public final static native long uint8_16_array_t_idx_get(long jarg1, uint8_16_array_t jarg1_);
  public final static native long new_uint8_16_array_t();
  public final static native void delete_uint8_16_array_t(long jarg1);
  /**
   * SendResult_t holds two booleans, accepted and wait_for_ready; notifyToCentral and
   * writeToPeripheral return one by address.
   */
  public final static native void SendResult_t_accepted_set(long jarg1, SendResult_t jarg1_, boolean jarg2);
  public final static native boolean SendResult_t_accepted_get(long jarg1, SendResult_t jarg1_);
  public final static native void SendResult_t_wait_for_ready_set(long jarg1, SendResult_t jarg1_, boolean jarg2);
  public final static native boolean SendResult_t_wait_for_ready_get(long jarg1, SendResult_t jarg1_);
  public final static native long new_SendResult_t();
  public final static native void delete_SendResult_t(long jarg1);
  /**
   * Data-type codes read from the loaded library at runtime.
   */
  public final static native int BLE_DATA_TYPE_ANNOUNCE_get();
  public final static native int BLE_DATA_TYPE_MESH_DATA_get();
  public final static native int BLE_DATA_TYPE_CONTROL_get();
  /**
   * BleClientCallbacks_t has six function-address fields, each a long.
   * ditto_add_ble_client_transport takes the struct as address plus wrapper, then three more
   * longs, and returns an address.
   */
  public final static native void BleClientCallbacks_t_start_scanning_set(long jarg1, BleClientCallbacks_t jarg1_, long jarg2);
  public final static native long BleClientCallbacks_t_start_scanning_get(long jarg1, BleClientCallbacks_t jarg1_);
  public final static native void BleClientCallbacks_t_stop_scanning_set(long jarg1, BleClientCallbacks_t jarg1_, long jarg2);
  public final static native long BleClientCallbacks_t_stop_scanning_get(long jarg1, BleClientCallbacks_t jarg1_);
  public final static native void BleClientCallbacks_t_scanning_state_set(long jarg1, BleClientCallbacks_t jarg1_, long jarg2);
  public final static native long BleClientCallbacks_t_scanning_state_get(long jarg1, BleClientCallbacks_t jarg1_);
  public final static native void BleClientCallbacks_t_connect_peripheral_set(long jarg1, BleClientCallbacks_t jarg1_, long jarg2);
  public final static native long BleClientCallbacks_t_connect_peripheral_get(long jarg1, BleClientCallbacks_t jarg1_);
  public final static native void BleClientCallbacks_t_disconnect_peripheral_set(long jarg1, BleClientCallbacks_t jarg1_, long jarg2);
  public final static native long BleClientCallbacks_t_disconnect_peripheral_get(long jarg1, BleClientCallbacks_t jarg1_);
  public final static native void BleClientCallbacks_t_write_to_peripheral_set(long jarg1, BleClientCallbacks_t jarg1_, long jarg2);
  public final static native long BleClientCallbacks_t_write_to_peripheral_get(long jarg1, BleClientCallbacks_t jarg1_);
  public final static native void BleClientCallbacks_t_app_is_in_foreground_set(long jarg1, BleClientCallbacks_t jarg1_, long jarg2);
  public final static native long BleClientCallbacks_t_app_is_in_foreground_get(long jarg1, BleClientCallbacks_t jarg1_);
  public final static native long new_BleClientCallbacks_t();
  public final static native void delete_BleClientCallbacks_t(long jarg1);
  public final static native long ditto_add_ble_client_transport(long jarg1, long jarg2, BleClientCallbacks_t jarg2_, long jarg3, long jarg4, long jarg5);
  /**
   * BleServerCallbacks_t has five function-address fields; ditto_add_ble_server_transport takes it
   * in the same way as the client struct.
   */
  public final static native void BleServerCallbacks_t_start_advertising_set(long jarg1, BleServerCallbacks_t jarg1_, long jarg2);
  public final static native long BleServerCallbacks_t_start_advertising_get(long jarg1, BleServerCallbacks_t jarg1_);
  public final static native void BleServerCallbacks_t_stop_advertising_set(long jarg1, BleServerCallbacks_t jarg1_, long jarg2);
  public final static native long BleServerCallbacks_t_stop_advertising_get(long jarg1, BleServerCallbacks_t jarg1_);
  public final static native void BleServerCallbacks_t_advertising_state_set(long jarg1, BleServerCallbacks_t jarg1_, long jarg2);
  public final static native long BleServerCallbacks_t_advertising_state_get(long jarg1, BleServerCallbacks_t jarg1_);
  public final static native void BleServerCallbacks_t_notify_to_central_set(long jarg1, BleServerCallbacks_t jarg1_, long jarg2);
  public final static native long BleServerCallbacks_t_notify_to_central_get(long jarg1, BleServerCallbacks_t jarg1_);
  public final static native void BleServerCallbacks_t_app_is_in_foreground_set(long jarg1, BleServerCallbacks_t jarg1_, long jarg2);
  public final static native long BleServerCallbacks_t_app_is_in_foreground_get(long jarg1, BleServerCallbacks_t jarg1_);
  public final static native long new_BleServerCallbacks_t();
  public final static native void delete_BleServerCallbacks_t(long jarg1);
  public final static native long ditto_add_ble_server_transport(long jarg1, long jarg2, BleServerCallbacks_t jarg2_, long jarg3, long jarg4, long jarg5);
  /**
   * Mutable byte slice with the same ptr and len accessors as slice_ref_uint8_t.
   */
  public final static native void slice_mut_uint8_t_ptr_set(long jarg1, slice_mut_uint8_t jarg1_, long jarg2);
  public final static native long slice_mut_uint8_t_ptr_get(long jarg1, slice_mut_uint8_t jarg1_);
  public final static native void slice_mut_uint8_t_len_set(long jarg1, slice_mut_uint8_t jarg1_, long jarg2);
  public final static native long slice_mut_uint8_t_len_get(long jarg1, slice_mut_uint8_t jarg1_);
  public final static native long new_slice_mut_uint8_t();
  public final static native void delete_slice_mut_uint8_t(long jarg1);
  /**
   * awdl client callback struct with six function-address fields, including send_data and
   * read_data; ditto_add_awdl_client_transport takes it as address plus wrapper, then three more
   * longs.
   */
  public final static native void AwdlClientCallbacks_t_start_searching_set(long jarg1, AwdlClientCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlClientCallbacks_t_start_searching_get(long jarg1, AwdlClientCallbacks_t jarg1_);
  public final static native void AwdlClientCallbacks_t_stop_searching_set(long jarg1, AwdlClientCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlClientCallbacks_t_stop_searching_get(long jarg1, AwdlClientCallbacks_t jarg1_);
  public final static native void AwdlClientCallbacks_t_request_connect_set(long jarg1, AwdlClientCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlClientCallbacks_t_request_connect_get(long jarg1, AwdlClientCallbacks_t jarg1_);
  public final static native void AwdlClientCallbacks_t_request_disconnect_set(long jarg1, AwdlClientCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlClientCallbacks_t_request_disconnect_get(long jarg1, AwdlClientCallbacks_t jarg1_);
  public final static native void AwdlClientCallbacks_t_send_data_set(long jarg1, AwdlClientCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlClientCallbacks_t_send_data_get(long jarg1, AwdlClientCallbacks_t jarg1_);
  public final static native void AwdlClientCallbacks_t_read_data_set(long jarg1, AwdlClientCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlClientCallbacks_t_read_data_get(long jarg1, AwdlClientCallbacks_t jarg1_);
  public final static native long new_AwdlClientCallbacks_t();
  public final static native void delete_AwdlClientCallbacks_t(long jarg1);
  public final static native long ditto_add_awdl_client_transport(long jarg1, long jarg2, AwdlClientCallbacks_t jarg2_, long jarg3, long jarg4, long jarg5);
  /**
   * awdl server callback struct with five function-address fields; it has no request_connect
   * field, unlike the client struct.
   */
  public final static native void AwdlServerCallbacks_t_start_advertising_set(long jarg1, AwdlServerCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlServerCallbacks_t_start_advertising_get(long jarg1, AwdlServerCallbacks_t jarg1_);
  public final static native void AwdlServerCallbacks_t_stop_advertising_set(long jarg1, AwdlServerCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlServerCallbacks_t_stop_advertising_get(long jarg1, AwdlServerCallbacks_t jarg1_);
  public final static native void AwdlServerCallbacks_t_request_disconnect_set(long jarg1, AwdlServerCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlServerCallbacks_t_request_disconnect_get(long jarg1, AwdlServerCallbacks_t jarg1_);
  public final static native void AwdlServerCallbacks_t_send_data_set(long jarg1, AwdlServerCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlServerCallbacks_t_send_data_get(long jarg1, AwdlServerCallbacks_t jarg1_);
  public final static native void AwdlServerCallbacks_t_read_data_set(long jarg1, AwdlServerCallbacks_t jarg1_, long jarg2);
  public final static native long AwdlServerCallbacks_t_read_data_get(long jarg1, AwdlServerCallbacks_t jarg1_);
  public final static native long new_AwdlServerCallbacks_t();
  public final static native void delete_AwdlServerCallbacks_t(long jarg1);
  public final static native long ditto_add_awdl_server_transport(long jarg1, long jarg2, AwdlServerCallbacks_t jarg2_, long jarg3, long jarg4, long jarg5);
  /**
   * ditto_get_site_id returns the site id as a long, and ditto_set_device_name passes the name as
   * a Java String.
   */
  public final static native long ditto_get_site_id(long jarg1);
  public final static native void ditto_set_device_name(long jarg1, String jarg2);
  /**
   * File-operation code read at runtime, passed as the int argument of
   * ditto_new_attachment_from_file.
   */
  public final static native int ATTACHMENT_FILE_OPERATION_COPY_get();
  /**
   * Boxed byte slice with ptr and len; Attachment_t keeps its id in this type and
   * ditto_document_pop_cbor takes one.
   */
  public final static native void slice_boxed_uint8_t_ptr_set(long jarg1, slice_boxed_uint8_t jarg1_, long jarg2);
  public final static native long slice_boxed_uint8_t_ptr_get(long jarg1, slice_boxed_uint8_t jarg1_);
  public final static native void slice_boxed_uint8_t_len_set(long jarg1, slice_boxed_uint8_t jarg1_, long jarg2);
  public final static native long slice_boxed_uint8_t_len_get(long jarg1, slice_boxed_uint8_t jarg1_);
  public final static native long new_slice_boxed_uint8_t();
  public final static native void delete_slice_boxed_uint8_t(long jarg1);
  /**
   * Attachment_t holds an id as a slice_boxed_uint8_t, a length as a BigInteger and a handle
   * address. get_id near the top returns that id as a byte[].
   */
  public final static native void Attachment_t_id_set(long jarg1, Attachment_t jarg1_, long jarg2, slice_boxed_uint8_t jarg2_);
  public final static native long Attachment_t_id_get(long jarg1, Attachment_t jarg1_);
  public final static native void Attachment_t_len_set(long jarg1, Attachment_t jarg1_, BigInteger jarg2);
  public final static native BigInteger Attachment_t_len_get(long jarg1, Attachment_t jarg1_);
  public final static native void Attachment_t_handle_set(long jarg1, Attachment_t jarg1_, long jarg2);
  public final static native long Attachment_t_handle_get(long jarg1, Attachment_t jarg1_);
  public final static native long new_Attachment_t();
  public final static native void delete_Attachment_t(long jarg1);
  /**
   * Takes a String, an int file-operation code and an Attachment_t as address plus wrapper, and
   * returns a long.
   */
  public final static native long ditto_new_attachment_from_file(long jarg1, String jarg2, int jarg3, long jarg4, Attachment_t jarg4_);
  public final static native String ditto_get_complete_attachment_path(long jarg1, long jarg2);
  /**
   * Releases an attachment handle address; ditto_get_attachment_status and
   * ditto_resolve_attachment instead identify the attachment by id bytes.
   */
  public final static native void ditto_free_attachment_handle(long jarg1);
  public final static native int ditto_get_attachment_status(long jarg1, byte[] jarg2, long jarg3);
  /**
   * ditto_resolve_attachment takes the id as byte[] and seven more longs.
   * ditto_cancel_resolve_attachment takes the same id and a BigInteger token, the unsigned 64-bit
   * form of a cancel token.
   */
  public final static native long ditto_resolve_attachment(long jarg1, byte[] jarg2, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8, long jarg9);
  public final static native long ditto_cancel_resolve_attachment(long jarg1, byte[] jarg2, BigInteger jarg3);
  /**
   * The version comes back as a String; ditto_init_sdk_version takes two int codes and a String.
   */
  public final static native String ditto_get_sdk_version();
  public final static native void ditto_init_sdk_version(int jarg1, int jarg2, String jarg3);
  /**
   * Vec_char_ptr_t carries ptr, len and cap. Entries are read by get_collection_name_at_index with
   * an index from 0 to len minus 1, so for len 3 the valid indexes are 0, 1 and 2.
   * ditto_get_collection_names takes one as address plus wrapper.
   */
  public final static native void Vec_char_ptr_t_ptr_set(long jarg1, Vec_char_ptr_t jarg1_, long jarg2);
  public final static native long Vec_char_ptr_t_ptr_get(long jarg1, Vec_char_ptr_t jarg1_);
  public final static native void Vec_char_ptr_t_len_set(long jarg1, Vec_char_ptr_t jarg1_, long jarg2);
  public final static native long Vec_char_ptr_t_len_get(long jarg1, Vec_char_ptr_t jarg1_);
  public final static native void Vec_char_ptr_t_cap_set(long jarg1, Vec_char_ptr_t jarg1_, long jarg2);
  public final static native long Vec_char_ptr_t_cap_get(long jarg1, Vec_char_ptr_t jarg1_);
  public final static native long new_Vec_char_ptr_t();
  public final static native void delete_Vec_char_ptr_t(long jarg1);
  public final static native int ditto_get_collection_names(long jarg1, long jarg2, Vec_char_ptr_t jarg2_);
  /**
   * Slices of string pointers and of compiled-query pointers, with the same ptr and len accessors.
   */
  public final static native void slice_ref_char_const_ptr_t_ptr_set(long jarg1, slice_ref_char_const_ptr_t jarg1_, long jarg2);
  public final static native long slice_ref_char_const_ptr_t_ptr_get(long jarg1, slice_ref_char_const_ptr_t jarg1_);
  public final static native void slice_ref_char_const_ptr_t_len_set(long jarg1, slice_ref_char_const_ptr_t jarg1_, long jarg2);
  public final static native long slice_ref_char_const_ptr_t_len_get(long jarg1, slice_ref_char_const_ptr_t jarg1_);
  public final static native long new_slice_ref_char_const_ptr_t();
  public final static native void delete_slice_ref_char_const_ptr_t(long jarg1);
  public final static native void slice_ref_CCompiledQuery_const_ptr_t_ptr_set(long jarg1, slice_ref_CCompiledQuery_const_ptr_t jarg1_, long jarg2);
  public final static native long slice_ref_CCompiledQuery_const_ptr_t_ptr_get(long jarg1, slice_ref_CCompiledQuery_const_ptr_t jarg1_);
  public final static native void slice_ref_CCompiledQuery_const_ptr_t_len_set(long jarg1, slice_ref_CCompiledQuery_const_ptr_t jarg1_, long jarg2);
  public final static native long slice_ref_CCompiledQuery_const_ptr_t_len_get(long jarg1, slice_ref_CCompiledQuery_const_ptr_t jarg1_);
  public final static native long new_slice_ref_CCompiledQuery_const_ptr_t();
  public final static native void delete_slice_ref_CCompiledQuery_const_ptr_t(long jarg1);
  /**
   * Both hash functions take a String array and a SWIGTYPE_p_CCompiledQuery array side by side,
   * plus a trailing long, and return an int.
   */
  public final static native int ditto_queries_hash(long jarg1, String[] jarg2, SWIGTYPE_p_CCompiledQuery[] jarg3, long jarg4);
  public final static native int ditto_queries_hash_mnemonic(long jarg1, String[] jarg2, SWIGTYPE_p_CCompiledQuery[] jarg3, long jarg4);
  /**
   * Collection calls take a Ditto address and the collection name as a String; insert and update
   * add further addresses.
   */
  public final static native int ditto_collection(long jarg1, String jarg2);
  public final static native int ditto_collection_insert(long jarg1, String jarg2, long jarg3, long jarg4, long jarg5);
  public final static native int ditto_collection_update(long jarg1, String jarg2, long jarg3, long jarg4);
  /**
   * Vector of document addresses with ptr, len and cap. ditto_vec_documents_free and
   * ditto_free_documents each take one as address plus wrapper.
   */
  public final static native void Vec_CDocument_ptr_t_ptr_set(long jarg1, Vec_CDocument_ptr_t jarg1_, long jarg2);
  public final static native long Vec_CDocument_ptr_t_ptr_get(long jarg1, Vec_CDocument_ptr_t jarg1_);
  public final static native void Vec_CDocument_ptr_t_len_set(long jarg1, Vec_CDocument_ptr_t jarg1_, long jarg2);
  public final static native long Vec_CDocument_ptr_t_len_get(long jarg1, Vec_CDocument_ptr_t jarg1_);
  public final static native void Vec_CDocument_ptr_t_cap_set(long jarg1, Vec_CDocument_ptr_t jarg1_, long jarg2);
  public final static native long Vec_CDocument_ptr_t_cap_get(long jarg1, Vec_CDocument_ptr_t jarg1_);
  public final static native long new_Vec_CDocument_ptr_t();
  public final static native void delete_Vec_CDocument_ptr_t(long jarg1);
  /**
   * Takes the Vec_CDocument_ptr_t last, as address plus wrapper, after the collection name and two
   * addresses.
   */
  public final static native int ditto_collection_update_multiple(long jarg1, String jarg2, long jarg3, long jarg4, Vec_CDocument_ptr_t jarg5);
  public final static native int ditto_collection_evict(long jarg1, String jarg2, long jarg3, String jarg4, long jarg5);
  /**
   * Sort-direction code read at runtime, usable as the direction of a COrderByParam_t.
   */
  public final static native int QUERY_SORT_DIRECTION_ASCENDING_get();
  /**
   * COrderByParam_t pairs a query String with an int direction. A slice_ref_COrderByParam_t points
   * at a run of them, with its ptr set from an address plus wrapper.
   */
  public final static native void COrderByParam_t_query_c_str_set(long jarg1, COrderByParam_t jarg1_, String jarg2);
  public final static native String COrderByParam_t_query_c_str_get(long jarg1, COrderByParam_t jarg1_);
  public final static native void COrderByParam_t_direction_set(long jarg1, COrderByParam_t jarg1_, int jarg2);
  public final static native int COrderByParam_t_direction_get(long jarg1, COrderByParam_t jarg1_);
  public final static native long new_COrderByParam_t();
  public final static native void delete_COrderByParam_t(long jarg1);
  public final static native void slice_ref_COrderByParam_t_ptr_set(long jarg1, slice_ref_COrderByParam_t jarg1_, long jarg2, COrderByParam_t jarg2_);
  public final static native long slice_ref_COrderByParam_t_ptr_get(long jarg1, slice_ref_COrderByParam_t jarg1_);
  public final static native void slice_ref_COrderByParam_t_len_set(long jarg1, slice_ref_COrderByParam_t jarg1_, long jarg2);
  public final static native long slice_ref_COrderByParam_t_len_get(long jarg1, slice_ref_COrderByParam_t jarg1_);
  public final static native long new_slice_ref_COrderByParam_t();
  public final static native void delete_slice_ref_COrderByParam_t(long jarg1);
  /**
   * Evict and remove by query string share one shape: name, address, query, an order-by slice, an
   * int, two longs, and finally a Vec_char_ptr_t as address plus wrapper. That vector is later
   * released with ditto_vec_char_ptr_free.
   */
  public final static native int ditto_collection_evict_query_str(long jarg1, String jarg2, long jarg3, String jarg4, long jarg5, slice_ref_COrderByParam_t jarg5_, int jarg6, long jarg7, long jarg8, Vec_char_ptr_t jarg8_);
  public final static native void ditto_vec_char_ptr_free(long jarg1, Vec_char_ptr_t jarg1_);
  public final static native int ditto_collection_remove(long jarg1, String jarg2, long jarg3, String jarg4, long jarg5);
  public final static native int ditto_collection_remove_query_str(long jarg1, String jarg2, long jarg3, String jarg4, long jarg5, slice_ref_COrderByParam_t jarg5_, int jarg6, long jarg7, long jarg8, Vec_char_ptr_t jarg8_);
  /**
   * ditto_collection_get takes two Strings and two addresses. Query filters are stepped with
   * ditto_query_filter_next and released with ditto_query_filter_free or
   * ditto_query_filter_pointer_free.
   */
  public final static native int ditto_collection_get(long jarg1, String jarg2, String jarg3, long jarg4, long jarg5);
  public final static native void ditto_query_filter_free(long jarg1);
  public final static native int ditto_query_filter_next(long jarg1, long jarg2, long jarg3);
  public final static native int ditto_read_transaction(long jarg1, long jarg2);
  /**
   * COrderDefinition_t pairs a projection address with an int direction code.
   */
  public final static native void COrderDefinition_t_projection_set(long jarg1, COrderDefinition_t jarg1_, long jarg2);
  public final static native long COrderDefinition_t_projection_get(long jarg1, COrderDefinition_t jarg1_);
  public final static native void COrderDefinition_t_direction_set(long jarg1, COrderDefinition_t jarg1_, int jarg2);
  public final static native int COrderDefinition_t_direction_get(long jarg1, COrderDefinition_t jarg1_);
  public final static native long new_COrderDefinition_t();
  public final static native void delete_COrderDefinition_t(long jarg1);
  public final static native void slice_ref_COrderDefinition_t_ptr_set(long jarg1, slice_ref_COrderDefinition_t jarg1_, long jarg2, COrderDefinition_t jarg2_);
  public final static native long slice_ref_COrderDefinition_t_ptr_get(long jarg1, slice_ref_COrderDefinition_t jarg1_);
  public final static native void slice_ref_COrderDefinition_t_len_set(long jarg1, slice_ref_COrderDefinition_t jarg1_, long jarg2);
  public final static native long slice_ref_COrderDefinition_t_len_get(long jarg1, slice_ref_COrderDefinition_t jarg1_);
  public final static native long new_slice_ref_COrderDefinition_t();
  public final static native void delete_slice_ref_COrderDefinition_t(long jarg1);
  /**
   * Transaction queries take order definitions as a COrderDefinition_t[] followed by an int. The
   * *_query_str functions instead take a slice_ref_COrderByParam_t.
   */
  public final static native int ditto_read_transaction_query(long jarg1, String jarg2, long jarg3, long jarg4, COrderDefinition_t[] jarg5, int jarg6, long jarg7, long jarg8);
  public final static native int ditto_collection_exec_query_str(long jarg1, String jarg2, long jarg3, String jarg4, long jarg5, slice_ref_COrderByParam_t jarg5_, int jarg6, long jarg7, long jarg8, Vec_CDocument_ptr_t jarg8_);
  /**
   * Read and write transactions are each opened with a Ditto address and another address and
   * return an int. A read transaction is released by ditto_read_transaction_free; a write
   * transaction has commit, rollback and ditto_write_transaction_free.
   */
  public final static native void ditto_read_transaction_free(long jarg1);
  public final static native int ditto_write_transaction(long jarg1, long jarg2);
  public final static native int ditto_write_transaction_commit(long jarg1, long jarg2);
  public final static native int ditto_write_transaction_query(long jarg1, String jarg2, long jarg3, long jarg4, COrderDefinition_t[] jarg5, int jarg6, long jarg7, long jarg8);
  public final static native void ditto_write_transaction_free(long jarg1);
  public final static native void ditto_write_transaction_rollback(long jarg1);
  /**
   * awdl server event sinks take the handle address first and identify peers by a long, whereas
   * the awdl_client_* events below identify them by String. awdl_server_free_handle releases the
   * handle.
   */
  public final static native void awdl_server_platform_peer_appeared(long jarg1, long jarg2);
  public final static native void awdl_server_platform_peer_disappeared(long jarg1, long jarg2);
  public final static native void awdl_server_advertising_state_changed(long jarg1, int jarg2, int jarg3);
  public final static native void awdl_server_ready_to_send(long jarg1, long jarg2);
  public final static native void awdl_server_connect_state_changed(long jarg1, long jarg2, int jarg3);
  public final static native void awdl_server_data_available(long jarg1, long jarg2);
  public final static native void awdl_server_free_handle(long jarg1);
  /**
   * mdns client event sinks, each taking the handle address first. Peers and services are
   * identified by the announce String, and state changes carry two int codes;
   * mdns_client_free_handle releases the handle.
   */
  public final static native void mdns_platform_peer_appeared(long jarg1, String jarg2);
  public final static native void mdns_platform_peer_disappeared(long jarg1, String jarg2);
  public final static native void mdns_scanning_state_changed(long jarg1, int jarg2, int jarg3);
  public final static native void mdns_service_did_resolve(long jarg1, String jarg2, String jarg3, int jarg4);
  public final static native void mdns_service_did_not_resolve(long jarg1, String jarg2);
  public final static native void mdns_client_free_handle(long jarg1);
  /**
   * Document functions. Values cross as CBOR in byte[] and paths as Java Strings. Each
   * *_with_timestamp variant adds one trailing long to the plain form's arguments.
   */
  public final static native int ditto_document_new_cbor(byte[] jarg1, String jarg2, long jarg3, long jarg4);
  public final static native int ditto_document_new_cbor_with_timestamp(byte[] jarg1, String jarg2, long jarg3, long jarg4, long jarg5);
  public final static native String ditto_document_id(long jarg1);
  public final static native String ditto_document_json(long jarg1);
  public final static native byte[] ditto_document_cbor(long jarg1);
  public final static native int ditto_document_replace_with_counter(long jarg1, String jarg2);
  public final static native int ditto_document_replace_with_counter_with_timestamp(long jarg1, String jarg2, long jarg3);
  /**
   * Counter increments take a double amount.
   */
  public final static native int ditto_document_increment_counter(long jarg1, String jarg2, double jarg3);
  public final static native int ditto_document_set_cbor(long jarg1, String jarg2, byte[] jarg3, boolean jarg4);
  public final static native int ditto_document_set_cbor_with_timestamp(long jarg1, String jarg2, byte[] jarg3, boolean jarg4, long jarg5);
  public final static native int ditto_document_remove(long jarg1, String jarg2);
  public final static native int ditto_document_insert_cbor(long jarg1, String jarg2, byte[] jarg3);
  public final static native int ditto_document_push_cbor(long jarg1, String jarg2, byte[] jarg3);
  /**
   * pop returns the removed value through a slice_boxed_uint8_t given as address plus wrapper,
   * whereas get_cbor returns a byte[] directly.
   */
  public final static native int ditto_document_pop_cbor(long jarg1, String jarg2, long jarg3, slice_boxed_uint8_t jarg3_);
  public final static native int ditto_document_update(long jarg1, byte[] jarg2, boolean jarg3);
  public final static native byte[] ditto_document_get_cbor(long jarg1, String jarg2);
  /**
   * Releases a document address; documents inside a Vec_CDocument_ptr_t are released through the
   * vector free functions instead.
   */
  public final static native void ditto_document_free(long jarg1);
  /**
   * Logger controls: each setter has a *_get reader. The minimum level is an int code, of which
   * C_LOG_LEVEL_ERROR_get supplies one. ditto_logger_set_log_file returns a byte, and
   * ditto_logger_set_custom_log_cb takes a callback address.
   */
  public final static native int C_LOG_LEVEL_ERROR_get();
  public final static native void ditto_logger_set_custom_log_cb(long jarg1);
  public final static native byte ditto_logger_set_log_file(String jarg1);
  public final static native void ditto_logger_init();
  public final static native void ditto_logger_enabled(boolean jarg1);
  public final static native boolean ditto_logger_enabled_get();
  public final static native void ditto_logger_emoji_headings_enabled(boolean jarg1);
  public final static native boolean ditto_logger_emoji_headings_enabled_get();
  public final static native void ditto_logger_minimum_log_level(int jarg1);
  public final static native int ditto_logger_minimum_log_level_get();
  /**
   * Sends one message at an int level code straight to the native logger.
   */
  public final static native void ditto_log(int jarg1, String jarg2);
  /**
   * new_c_string_vec returns an address, while free_c_string_vec takes an address plus a
   * Vec_char_ptr_t wrapper, so the vector is released through that wrapper type.
   */
  public final static native long new_c_string_vec();
  public final static native void free_c_string_vec(long jarg1, Vec_char_ptr_t jarg1_);
  /**
   * awdl client event sinks: peers are identified by a String, state changes carry two int codes,
   * and awdl_client_free_handle releases the handle.
   */
  public final static native void awdl_client_platform_peer_appeared(long jarg1, String jarg2);
  public final static native void awdl_client_platform_peer_disappeared(long jarg1, String jarg2);
  public final static native void awdl_client_scanning_state_changed(long jarg1, int jarg2, int jarg3);
  public final static native void awdl_client_ready_to_send(long jarg1, String jarg2);
  public final static native void awdl_client_connect_state_changed(long jarg1, String jarg2, int jarg3);
  public final static native void awdl_client_data_available(long jarg1, String jarg2);
  public final static native void awdl_client_free_handle(long jarg1);
  public final static native void ditto_vec_documents_free(long jarg1, Vec_CDocument_ptr_t jarg1_);
  /**
   * Vector of sizes with ptr, len and cap, released through ditto_vec_usizes_free.
   */
  public final static native void Vec_size_t_ptr_set(long jarg1, Vec_size_t jarg1_, long jarg2);
  public final static native long Vec_size_t_ptr_get(long jarg1, Vec_size_t jarg1_);
  public final static native void Vec_size_t_len_set(long jarg1, Vec_size_t jarg1_, long jarg2);
  public final static native long Vec_size_t_len_get(long jarg1, Vec_size_t jarg1_);
  public final static native void Vec_size_t_cap_set(long jarg1, Vec_size_t jarg1_, long jarg2);
  public final static native long Vec_size_t_cap_get(long jarg1, Vec_size_t jarg1_);
  public final static native long new_Vec_size_t();
  public final static native void delete_Vec_size_t(long jarg1);
  public final static native void ditto_vec_usizes_free(long jarg1, Vec_size_t jarg1_);
  public final static native void ditto_free_documents(long jarg1, Vec_CDocument_ptr_t jarg1_);
  /**
   * Boxed slice of sizes, released through ditto_free_indices. c_cb_params_t keeps its insertions,
   * deletions, updates and moves in this type.
   */
  public final static native void slice_boxed_size_t_ptr_set(long jarg1, slice_boxed_size_t jarg1_, long jarg2);
  public final static native long slice_boxed_size_t_ptr_get(long jarg1, slice_boxed_size_t jarg1_);
  public final static native void slice_boxed_size_t_len_set(long jarg1, slice_boxed_size_t jarg1_, long jarg2);
  public final static native long slice_boxed_size_t_len_get(long jarg1, slice_boxed_size_t jarg1_);
  public final static native long new_slice_boxed_size_t();
  public final static native void delete_slice_boxed_size_t(long jarg1);
  public final static native void ditto_free_indices(long jarg1, slice_boxed_size_t jarg1_);
  /**
   * c_cb_params_t fields: documents and old_documents as Vec_CDocument_ptr_t, is_initial as a
   * boolean, and four index lists as slice_boxed_size_t. Each field is set from an address plus
   * wrapper and read back as a bare address.
   */
  public final static native void c_cb_params_t_documents_set(long jarg1, c_cb_params_t jarg1_, long jarg2, Vec_CDocument_ptr_t jarg2_);
  public final static native long c_cb_params_t_documents_get(long jarg1, c_cb_params_t jarg1_);
  public final static native void c_cb_params_t_is_initial_set(long jarg1, c_cb_params_t jarg1_, boolean jarg2);
  public final static native boolean c_cb_params_t_is_initial_get(long jarg1, c_cb_params_t jarg1_);
  public final static native void c_cb_params_t_old_documents_set(long jarg1, c_cb_params_t jarg1_, long jarg2, Vec_CDocument_ptr_t jarg2_);
  public final static native long c_cb_params_t_old_documents_get(long jarg1, c_cb_params_t jarg1_);
  public final static native void c_cb_params_t_insertions_set(long jarg1, c_cb_params_t jarg1_, long jarg2, slice_boxed_size_t jarg2_);
  public final static native long c_cb_params_t_insertions_get(long jarg1, c_cb_params_t jarg1_);
  public final static native void c_cb_params_t_deletions_set(long jarg1, c_cb_params_t jarg1_, long jarg2, slice_boxed_size_t jarg2_);
  public final static native long c_cb_params_t_deletions_get(long jarg1, c_cb_params_t jarg1_);
  public final static native void c_cb_params_t_updates_set(long jarg1, c_cb_params_t jarg1_, long jarg2, slice_boxed_size_t jarg2_);
  public final static native long c_cb_params_t_updates_get(long jarg1, c_cb_params_t jarg1_);
  public final static native void c_cb_params_t_moves_set(long jarg1, c_cb_params_t jarg1_, long jarg2, slice_boxed_size_t jarg2_);
  public final static native long c_cb_params_t_moves_get(long jarg1, c_cb_params_t jarg1_);
  public final static native long new_c_cb_params_t();
  public final static native void delete_c_cb_params_t(long jarg1);
  /**
   * ditto_live_query_register takes order definitions as a COrderDefinition_t[] with an int count.
   * ditto_live_query_register_str takes an extra String and a slice_ref_COrderByParam_t instead.
   * Both end with five longs.
   */
  public final static native int ditto_live_query_register(long jarg1, String jarg2, long jarg3, COrderDefinition_t[] jarg4, int jarg5, long jarg6, int jarg7, long jarg8, long jarg9, long jarg10, long jarg11, long jarg12);
  public final static native int ditto_live_query_start(long jarg1, long jarg2);
  public final static native int ditto_live_query_register_str(long jarg1, String jarg2, String jarg3, long jarg4, slice_ref_COrderByParam_t jarg4_, int jarg5, long jarg6, int jarg7, long jarg8, long jarg9, long jarg10, long jarg11, long jarg12);
  /**
   * Stopping all live queries takes only the Ditto address, while stopping one or signalling it
   * takes the Ditto address and a long id.
   */
  public final static native void ditto_stop_all_live_queries(long jarg1);
  public final static native void ditto_live_query_stop(long jarg1, long jarg2);
  public final static native void ditto_live_query_signal_available_next(long jarg1, long jarg2);
  /**
   * Compile result codes read at runtime. The two compile functions take the query String and an
   * address and return an int to compare with these codes; ditto_query_free releases a compiled
   * query.
   */
  public final static native int QUERY_COMPILE_RESULT_SUCCESS_get();
  public final static native int QUERY_COMPILE_RESULT_INVALID_INPUT_get();
  public final static native int QUERY_COMPILE_RESULT_COMPILE_FAILED_get();
  public final static native int ditto_query_compile(String jarg1, long jarg2);
  public final static native int ditto_query_jmespath_compile(String jarg1, long jarg2);
  public final static native void ditto_query_free(long jarg1);
  /**
   * Neither function takes an argument, so the message they return comes from state held on the
   * native side rather than anything passed in.
   */
  public final static native String ditto_error_message();
  public final static native String ditto_error_message_peek();
  /**
   * Callbacks with no effect on the Java side, taking the same argument shapes a status or error
   * callback would receive.
   */
  public final static native void ditto_callback_nop(long jarg1);
  public final static native void ditto_callback_err_nop(int jarg1, String jarg2, long jarg3);
  /**
   * These free functions receive Java values, a String and a byte[], converted by JNI on the way
   * in.
   */
  public final static native void ditto_c_string_free(String jarg1);
  public final static native void ditto_c_bytes_free(byte[] jarg1);
  /**
   * mdns server events: advertising state carries two int codes, and mdns_server_free_handle
   * releases the handle.
   */
  public final static native void mdns_advertising_state_changed(long jarg1, int jarg2, int jarg3);
  public final static native void mdns_server_free_handle(long jarg1);
  /**
   * License check result codes read at runtime; verify_license takes a String and an address and
   * returns an int to compare with them.
   */
  public final static native int LICENSE_VERIFICATION_RESULT_LICENSE_OK_get();
  public final static native int LICENSE_VERIFICATION_RESULT_VERIFICATION_FAILED_get();
  public final static native int LICENSE_VERIFICATION_RESULT_LICENSE_EXPIRED_get();
  public final static native int LICENSE_VERIFICATION_RESULT_UNSUPPORTED_FUTURE_VERSION_get();
  public final static native int verify_license(String jarg1, long jarg2);
  /**
   * BLE client event sinks: the handle address comes first, then the identifier as address plus
   * uint8_16_array_t wrapper. Payloads come as byte[] with an int data-type code, and MTU values
   * come as a long.
   */
  public final static native void ble_advertisement_heard(long jarg1, long jarg2, uint8_16_array_t jarg3, byte[] jarg4, float jarg5);
  public final static native void ble_scanning_state_changed(long jarg1, int jarg2, int jarg3);
  public final static native void ble_peripheral_mtu_updated(long jarg1, long jarg2, uint8_16_array_t jarg3, long jarg4);
  public final static native void ble_connection_state_changed(long jarg1, long jarg2, uint8_16_array_t jarg3, int jarg4);
  public final static native void ble_received_from_peripheral(long jarg1, long jarg2, uint8_16_array_t jarg3, int jarg4, byte[] jarg5);
  public final static native void ble_peripheral_ready_to_send(long jarg1, long jarg2, uint8_16_array_t jarg3);
  /**
   * Release functions for client transport handles, each taking the address returned when the
   * transport was added.
   */
  public final static native void ble_client_free_handle(long jarg1);
  public final static native void websocket_client_free_handle(long jarg1);
  public final static native void static_tcp_client_free_handle(long jarg1);
  /**
   * BLE server event sinks use the same shapes as the client ones, naming the remote side as a
   * central; ble_server_free_handle releases the handle.
   */
  public final static native void ble_advertising_state_changed(long jarg1, int jarg2, int jarg3);
  public final static native void ble_central_mtu_updated(long jarg1, long jarg2, uint8_16_array_t jarg3, long jarg4);
  public final static native void ble_received_from_central(long jarg1, long jarg2, uint8_16_array_t jarg3, int jarg4, byte[] jarg5);
  public final static native void ble_central_unsubscribed(long jarg1, long jarg2, uint8_16_array_t jarg3);
  public final static native void ble_central_ready_to_send(long jarg1, long jarg2, uint8_16_array_t jarg3);
  public final static native void ble_server_free_handle(long jarg1);
  /**
   * Each *_SWIGUpcast turns a derived object's address into the address of its base class. That
   * result need not equal the input, so code that needs the base address must use the returned
   * value rather than reuse the derived one.
   */
  public final static native long MdnsPlatformRust_SWIGUpcast(long jarg1);
  public final static native long GattRadioRust_SWIGUpcast(long jarg1);
  public final static native long StatusRust_SWIGUpcast(long jarg1);
  public final static native long PresenceRust_SWIGUpcast(long jarg1);
  public final static native long LiveQueryHandlerRust_SWIGUpcast(long jarg1);
  public final static native long AttachmentObserverRust_SWIGUpcast(long jarg1);

  /**
   * Native code calls each SwigDirector_ method with the Java object first. The method converts
   * raw arguments to Java types and calls the same-named instance method, so overrides in
   * subclasses receive the call. Here the int log level is looked up with CLogLevel_t.swigToEnum
   * before ffiCustomLog runs.
   */
  public static void SwigDirector_LoggerCb_ffiCustomLog(LoggerCb self, int log_level, String message) {
    self.ffiCustomLog(CLogLevel_t.swigToEnum(log_level), message);
  }

  /**
   * No conversion is needed, so this only dispatches to whichever retain the object's runtime
   * class provides.
   */
  public static void SwigDirector_Retainable_retain(Retainable self) {
    self.retain();
  }

  /**
   * Declares java.lang.Exception, so an exception thrown by a release override leaves this method
   * and becomes a pending exception for the native caller rather than being caught here.
   */
  public static void SwigDirector_Retainable_release(Retainable self) throws java.lang.Exception {
    self.release();
  }

  /**
   * MdnsPlatformRust has its own retain and release upcalls even though its downward bindings list
   * none; each calls retain or release on the MdnsPlatformRust object.
   */
  public static void SwigDirector_MdnsPlatformRust_retain(MdnsPlatformRust self) {
    self.retain();
  }

  public static void SwigDirector_MdnsPlatformRust_release(MdnsPlatformRust self) throws java.lang.Exception {
    self.release();
  }

  /**
   * The announce and hashed app name arrive already converted to Strings, and the port arrives as
   * a plain int.
   */
  public static void SwigDirector_MdnsPlatformRust_startAdvertising(MdnsPlatformRust self, String announce, String hashed_app_name, int service_port) {
    self.startAdvertising(announce, hashed_app_name, service_port);
  }

  public static void SwigDirector_MdnsPlatformRust_stopAdvertising(MdnsPlatformRust self) {
    self.stopAdvertising();
  }

  public static void SwigDirector_MdnsPlatformRust_startSearching(MdnsPlatformRust self, String hashed_app_name) {
    self.startSearching(hashed_app_name);
  }

  public static void SwigDirector_MdnsPlatformRust_stopSearching(MdnsPlatformRust self) {
    self.stopSearching();
  }

  public static void SwigDirector_MdnsPlatformRust_resolveService(MdnsPlatformRust self, String announce) {
    self.resolveService(announce);
  }

  public static void SwigDirector_MdnsPlatformRust_addMdnsClientTransport(MdnsPlatformRust self, long ditto) {
    // A zero address becomes null, so the override must accept null. Any other address is wrapped
    // in a fresh SWIGTYPE_p_Ditto with false as the second argument, which under the mem_own
    // convention seen in director_connect leaves ownership with native code. For ditto equal to 0
    // the override gets null; for a nonzero address it gets a new, non-owning wrapper on every
    // call.
    self.addMdnsClientTransport((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
  }

  public static void SwigDirector_MdnsPlatformRust_addMdnsServerAdvertiser(MdnsPlatformRust self, long ditto) {
    self.addMdnsServerAdvertiser((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
  }

  public static void SwigDirector_MdnsPlatformRust_dropMdnsClientTransport(MdnsPlatformRust self) {
    self.dropMdnsClientTransport();
  }

  public static void SwigDirector_MdnsPlatformRust_dropMdnsServerAdvertiser(MdnsPlatformRust self) {
    self.dropMdnsServerAdvertiser();
  }

  public static void SwigDirector_MdnsPlatformRust_peerAppeared(MdnsPlatformRust self, String announce) {
    self.peerAppeared(announce);
  }

  public static void SwigDirector_MdnsPlatformRust_peerDisappeared(MdnsPlatformRust self, String announce) {
    self.peerDisappeared(announce);
  }

  public static void SwigDirector_MdnsPlatformRust_scanningStateChanged(MdnsPlatformRust self, int state, int result) {
    // The two int codes become OnlineState_t and TransportCondition_t in that order, state first
    // and result second; swapping the arguments would look each code up in the wrong enum.
    self.scanningStateChanged(OnlineState_t.swigToEnum(state), TransportCondition_t.swigToEnum(result));
  }

  public static void SwigDirector_MdnsPlatformRust_advertisingStateChanged(MdnsPlatformRust self, int state, int result) {
    self.advertisingStateChanged(OnlineState_t.swigToEnum(state), TransportCondition_t.swigToEnum(result));
  }

  public static void SwigDirector_MdnsPlatformRust_serviceDidResolve(MdnsPlatformRust self, String announce, String host_name, int port) {
    // Host name and port are passed straight through; only the announce identifies which earlier
    // resolveService request this answers.
    self.serviceDidResolve(announce, host_name, port);
  }

  public static void SwigDirector_MdnsPlatformRust_serviceDidNotResolve(MdnsPlatformRust self, String announce) {
    self.serviceDidNotResolve(announce);
  }

  public static void SwigDirector_GattRadioRust_retain(GattRadioRust self) {
    self.retain();
  }

  public static void SwigDirector_GattRadioRust_release(GattRadioRust self) throws java.lang.Exception {
    self.release();
  }

  /**
   * Identifiers arrive as byte[]; this upcall performs no length check on them.
   */
  public static void SwigDirector_GattRadioRust_connectPeripheral(GattRadioRust self, byte[] peripheral_uuid) {
    self.connectPeripheral(peripheral_uuid);
  }

  public static void SwigDirector_GattRadioRust_disconnectPeripheral(GattRadioRust self, byte[] peripheral_uuid) {
    self.disconnectPeripheral(peripheral_uuid);
  }

  public static int SwigDirector_GattRadioRust_getAdvertisingState(GattRadioRust self) {
    // Reverse conversion: the override returns an enum and swigValue gives the int code the native
    // side expects. If the override returns null, swigValue throws NullPointerException, which
    // becomes a pending exception for the native caller.
    return self.getAdvertisingState().swigValue();
  }

  public static int SwigDirector_GattRadioRust_getScanningState(GattRadioRust self) {
    return self.getScanningState().swigValue();
  }

  public static long SwigDirector_GattRadioRust_notifyToCentral(GattRadioRust self, int data_type, byte[] central_uuid, byte[] data) {
    // Converts the data-type code with BleDataType_t.swigToEnum, calls the override, and returns
    // the native address of the SendResult_t it produced through getCPtr. Native code then reads
    // accepted and wait_for_ready from that wrapper's memory.
    return SendResult_t.getCPtr(self.notifyToCentral(BleDataType_t.swigToEnum(data_type), central_uuid, data));
  }

  public static void SwigDirector_GattRadioRust_startAdvertising(GattRadioRust self, byte[] service_uuid, String local_name) {
    self.startAdvertising(service_uuid, local_name);
  }

  public static void SwigDirector_GattRadioRust_startScanning(GattRadioRust self, byte[] service_uuid, String hashed_app_name) {
    self.startScanning(service_uuid, hashed_app_name);
  }

  public static void SwigDirector_GattRadioRust_stopAdvertising(GattRadioRust self) {
    self.stopAdvertising();
  }

  public static void SwigDirector_GattRadioRust_stopScanning(GattRadioRust self) {
    self.stopScanning();
  }

  public static long SwigDirector_GattRadioRust_writeToPeripheral(GattRadioRust self, int data_type, byte[] peripheral_uuid, byte[] data) {
    // Same conversion and return path as notifyToCentral, with a peripheral identifier in place of
    // the central one.
    return SendResult_t.getCPtr(self.writeToPeripheral(BleDataType_t.swigToEnum(data_type), peripheral_uuid, data));
  }

  public static boolean SwigDirector_GattRadioRust_appIsInForeground(GattRadioRust self) {
    // The boolean result passes straight back with no conversion.
    return self.appIsInForeground();
  }

  public static void SwigDirector_GattRadioRust_addBleClientTransport(GattRadioRust self, long ditto) {
    // Same zero-to-null mapping and non-owning Ditto wrapper as the mdns transport hooks.
    self.addBleClientTransport((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
  }

  public static void SwigDirector_GattRadioRust_addBleServerTransport(GattRadioRust self, long ditto) {
    self.addBleServerTransport((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
  }

  public static void SwigDirector_GattRadioRust_dropBleClientTransport(GattRadioRust self) {
    self.dropBleClientTransport();
  }

  public static void SwigDirector_GattRadioRust_dropBleServerTransport(GattRadioRust self) {
    self.dropBleServerTransport();
  }

  public static void SwigDirector_GattRadioRust_advertisementHeard(GattRadioRust self, byte[] peripheral_uuid, String advertisement_data, float rssi) {
    // rssi stays a float and the advertisement data stays a String; neither is converted.
    self.advertisementHeard(peripheral_uuid, advertisement_data, rssi);
  }

  public static void SwigDirector_GattRadioRust_connectionStateChanged(GattRadioRust self, byte[] peripheral_uuid, int state) {
    // The int connection state becomes a ConnectState_t through swigToEnum.
    self.connectionStateChanged(peripheral_uuid, ConnectState_t.swigToEnum(state));
  }

  public static void SwigDirector_GattRadioRust_peripheralMtuUpdated(GattRadioRust self, byte[] uuid, int mtu) {
    self.peripheralMtuUpdated(uuid, mtu);
  }

  public static void SwigDirector_GattRadioRust_receivedFromPeripheral(GattRadioRust self, byte[] peripheral_uuid, int data_type, byte[] data) {
    // The argument order is identifier, then data-type code, then payload; the code is converted
    // to BleDataType_t before the override sees it.
    self.receivedFromPeripheral(peripheral_uuid, BleDataType_t.swigToEnum(data_type), data);
  }

  public static void SwigDirector_GattRadioRust_scanningStateChanged(GattRadioRust self, int state, int result) {
    self.scanningStateChanged(OnlineState_t.swigToEnum(state), TransportCondition_t.swigToEnum(result));
  }

  public static void SwigDirector_GattRadioRust_peripheralReadyToSend(GattRadioRust self, byte[] uuid) {
    self.peripheralReadyToSend(uuid);
  }

  public static void SwigDirector_GattRadioRust_advertisingStateChanged(GattRadioRust self, int state, int result) {
    self.advertisingStateChanged(OnlineState_t.swigToEnum(state), TransportCondition_t.swigToEnum(result));
  }

  public static void SwigDirector_GattRadioRust_centralMtuUpdated(GattRadioRust self, byte[] uuid, int mtu) {
    // The MTU stays a plain int, while the ble_central_mtu_updated sink takes it as a long.
    self.centralMtuUpdated(uuid, mtu);
  }

  public static void SwigDirector_GattRadioRust_receivedFromCentral(GattRadioRust self, byte[] central_uuid, int data_type, byte[] data) {
    self.receivedFromCentral(central_uuid, BleDataType_t.swigToEnum(data_type), data);
  }

  public static void SwigDirector_GattRadioRust_centralUnsubscribed(GattRadioRust self, byte[] central_uuid) {
    self.centralUnsubscribed(central_uuid);
  }

  public static void SwigDirector_GattRadioRust_centralReadyToSend(GattRadioRust self, byte[] uuid) {
    self.centralReadyToSend(uuid);
  }

  public static void SwigDirector_StatusRust_retain(StatusRust self) {
    self.retain();
  }

  public static void SwigDirector_StatusRust_release(StatusRust self) throws java.lang.Exception {
    self.release();
  }

  public static void SwigDirector_StatusRust_transportConditionDidChange(StatusRust self, int source, int condition) {
    // source becomes a ConditionSource_t and condition a TransportCondition_t, in that order.
    self.transportConditionDidChange(ConditionSource_t.swigToEnum(source), TransportCondition_t.swigToEnum(condition));
  }

  public static void SwigDirector_StatusRust_submit(StatusRust self, long ditto) {
    // Zero maps to null; any other address becomes a non-owning Ditto wrapper.
    self.submit((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
  }

  public static void SwigDirector_PresenceRust_retain(PresenceRust self) {
    self.retain();
  }

  public static void SwigDirector_PresenceRust_release(PresenceRust self) throws java.lang.Exception {
    self.release();
  }

  public static void SwigDirector_PresenceRust_presenceV1Callback(PresenceRust self, String json) {
    // The payload arrives as a String and is passed on unparsed.
    self.presenceV1Callback(json);
  }

  public static void SwigDirector_PresenceRust_submit(PresenceRust self, long ditto) {
    self.submit((ditto == 0) ? null : new SWIGTYPE_p_Ditto(ditto, false));
  }

  public static void SwigDirector_PresenceRust_requestUpdate(PresenceRust self) {
    self.requestUpdate();
  }

  public static void SwigDirector_LiveQueryHandlerRust_retain(LiveQueryHandlerRust self) {
    self.retain();
  }

  public static void SwigDirector_LiveQueryHandlerRust_release(LiveQueryHandlerRust self) throws java.lang.Exception {
    self.release();
  }

  public static void SwigDirector_LiveQueryHandlerRust_eventHandler(LiveQueryHandlerRust self, long params) {
    // This is the only wrapper in these upcalls built with true as its second argument. Under the
    // ownership convention, the Java c_cb_params_t therefore takes ownership of the parameter
    // block, so the native memory goes with that wrapper rather than staying with the caller.
    self.eventHandler(new c_cb_params_t(params, true));
  }

  public static int SwigDirector_LiveQueryHandlerRust_registerLiveQuery(LiveQueryHandlerRust self, long ditto_raw, String coll_name, long query_raw, long order_by_raw, long order_by_len, int limit, long offset, int lq_availability, long new_id) {
    // Each pointer argument maps zero to null and otherwise gets a fresh non-owning wrapper: the
    // Ditto, the compiled query, the first COrderDefinition_t and the new id's address.
    // order_by_len, limit and offset pass through unchanged, and the availability code becomes a
    // LiveQueryAvailability_t. The int the override returns goes straight back to the native
    // caller.
    return self.registerLiveQuery((ditto_raw == 0) ? null : new SWIGTYPE_p_Ditto(ditto_raw, false), coll_name, (query_raw == 0) ? null : new SWIGTYPE_p_CCompiledQuery(query_raw, false), (order_by_raw == 0) ? null : new COrderDefinition_t(order_by_raw, false), order_by_len, limit, offset, LiveQueryAvailability_t.swigToEnum(lq_availability), (new_id == 0) ? null : new SWIGTYPE_p_unsigned_long_long(new_id, false));
  }

  public static int SwigDirector_LiveQueryHandlerRust_startLiveQuery(LiveQueryHandlerRust self, long ditto_raw, BigInteger new_id) {
    // The id arrives as a BigInteger, so values above 2^63 minus 1 reach the override intact
    // rather than as negative longs.
    return self.startLiveQuery((ditto_raw == 0) ? null : new SWIGTYPE_p_Ditto(ditto_raw, false), new_id);
  }

  public static void SwigDirector_AttachmentObserverRust_retain(AttachmentObserverRust self) {
    self.retain();
  }

  public static void SwigDirector_AttachmentObserverRust_release(AttachmentObserverRust self) throws java.lang.Exception {
    self.release();
  }

  public static void SwigDirector_AttachmentObserverRust_completedEventHandler(AttachmentObserverRust self, long ah) {
    // The attachment handle address becomes null when zero, otherwise a non-owning
    // SWIGTYPE_p_AttachmentHandle.
    self.completedEventHandler((ah == 0) ? null : new SWIGTYPE_p_AttachmentHandle(ah, false));
  }

  public static void SwigDirector_AttachmentObserverRust_progressEventHandler(AttachmentObserverRust self, BigInteger downloaded_bytes, BigInteger total_bytes) {
    // Both counts are BigInteger, so a progress fraction needs BigInteger arithmetic or a
    // conversion; for example, 512 of 2048 bytes gives 0.25.
    self.progressEventHandler(downloaded_bytes, total_bytes);
  }

  public static void SwigDirector_AttachmentObserverRust_deletedEventHandler(AttachmentObserverRust self) {
    self.deletedEventHandler();
  }

  public static int SwigDirector_AttachmentObserverRust_resolve_attachment(AttachmentObserverRust self, long ditto_raw, byte[] id_ptr, long out_cancel_token) {
    // The Ditto address and out_cancel_token each become null when zero, otherwise a non-owning
    // wrapper. id_ptr arrives as a byte[], and the override's int result is returned directly.
    return self.resolve_attachment((ditto_raw == 0) ? null : new SWIGTYPE_p_Ditto(ditto_raw, false), id_ptr, (out_cancel_token == 0) ? null : new SWIGTYPE_p_long_long(out_cancel_token, false));
  }

  /**
   * Private, so Java code outside this class cannot call it; it is invoked once from the static
   * initializer after the library loads.
   */
  private final static native void swig_module_init();
  static {
    // Runs once, when the class is first used. If loading fails, the error is printed to standard
    // error and the whole JVM exits, so no later native call ever meets an unloaded library, and
    // callers cannot catch this failure.
    try {
        // loadLibrary maps the name to the platform's file naming, such as libditto.so on Linux or
        // ditto.dll on Windows, and searches java.library.path.
        System.loadLibrary("ditto");
    } catch (UnsatisfiedLinkError e) {
      System.err.println("Native code library failed to load. \n" + e);
      // Exits with status 1, ending every thread in the process, not just the one that triggered
      // class loading.
      System.exit(1);
    }
    // Sits after the try block, so it runs only when loading succeeded; the failure path has
    // already exited the JVM.
    swig_module_init();
  }
}
