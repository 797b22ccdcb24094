/*
 * Holds the address of a native struct of Bluetooth LE client callback slots, with one setter and
 * one getter per slot, and each of them forwards to dittoffiJNI. The public no-argument
 * constructor allocates the struct and owns it, so delete frees it once, whether delete is called
 * directly or from finalize. The protected constructor wraps an existing address with whatever
 * ownership flag the caller passes. Every accessor passes swigCPtr along with this, so after
 * delete they pass a zero address. Getters return null for an empty slot and otherwise a wrapper
 * that does not own its target.
 */
package live.ditto.internal.swig.ffi;

public class BleClientCallbacks_t {
  /**
   * Native address of the struct; zero means there is none or it was already released.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native struct; it is cleared before the free, so a
   * later delete skips the free.
   */
  protected transient boolean swigCMemOwn;

  protected BleClientCallbacks_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives package code the native address to pass to dittoffiJNI, mapping a null obj to zero.
   */
  protected static long getCPtr(BleClientCallbacks_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees owned memory if delete was never called; the checks in delete make a second call do
   * nothing.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two delete calls, one of them possibly from the finalizer, cannot both
   * reach the free. A non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_BleClientCallbacks_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Writes the native address held by value into the start_scanning slot; every setter below
   * follows this pattern for its own slot.
   */
  public void setStart_scanning(SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void value) {
    dittoffiJNI.BleClientCallbacks_t_start_scanning_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void getStart_scanning() {
    long cPtr = dittoffiJNI.BleClientCallbacks_t_start_scanning_get(swigCPtr, this);
    // A zero slot yields null; otherwise the wrapper is built with ownership false, so deleting it
    // never frees what the slot points to.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void(cPtr, false);
  }

  public void setStop_scanning(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.BleClientCallbacks_t_stop_scanning_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_scanning() {
    long cPtr = dittoffiJNI.BleClientCallbacks_t_stop_scanning_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setScanning_state(SWIGTYPE_p_f_p_void__OnlineState value) {
    dittoffiJNI.BleClientCallbacks_t_scanning_state_set(swigCPtr, this, SWIGTYPE_p_f_p_void__OnlineState.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__OnlineState getScanning_state() {
    long cPtr = dittoffiJNI.BleClientCallbacks_t_scanning_state_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__OnlineState(cPtr, false);
  }

  public void setConnect_peripheral(SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void value) {
    dittoffiJNI.BleClientCallbacks_t_connect_peripheral_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void getConnect_peripheral() {
    long cPtr = dittoffiJNI.BleClientCallbacks_t_connect_peripheral_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void(cPtr, false);
  }

  public void setDisconnect_peripheral(SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void value) {
    dittoffiJNI.BleClientCallbacks_t_disconnect_peripheral_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void getDisconnect_peripheral() {
    long cPtr = dittoffiJNI.BleClientCallbacks_t_disconnect_peripheral_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t__void(cPtr, false);
  }

  public void setWrite_to_peripheral(SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t value) {
    dittoffiJNI.BleClientCallbacks_t_write_to_peripheral_set(swigCPtr, this, SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t getWrite_to_peripheral() {
    long cPtr = dittoffiJNI.BleClientCallbacks_t_write_to_peripheral_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t(cPtr, false);
  }

  public void setApp_is_in_foreground(SWIGTYPE_p_f_p_void__bool value) {
    dittoffiJNI.BleClientCallbacks_t_app_is_in_foreground_set(swigCPtr, this, SWIGTYPE_p_f_p_void__bool.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__bool getApp_is_in_foreground() {
    long cPtr = dittoffiJNI.BleClientCallbacks_t_app_is_in_foreground_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__bool(cPtr, false);
  }

  /**
   * Allocates a fresh native struct and takes ownership, so delete or finalization of this object
   * releases it.
   */
  public BleClientCallbacks_t() {
    this(dittoffiJNI.new_BleClientCallbacks_t(), true);
  }

}
