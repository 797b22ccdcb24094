/*
 * Holds the address of a native struct of Bluetooth LE server callback slots, covering advertising
 * start, stop and state, notifying a central, and a foreground check, with one setter and one
 * getter per slot through dittoffiJNI. The no-argument constructor allocates and owns the struct;
 * delete, also reached through finalize, frees it once and zeroes the address. Getters wrap a
 * non-zero slot without ownership and return null for zero.
 */
package live.ditto.internal.swig.ffi;

public class BleServerCallbacks_t {
  /**
   * Native address of the struct; zero after delete or when none was given.
   */
  private transient long swigCPtr;
  /**
   * Cleared before the native free, so only the first delete on an owning wrapper frees anything.
   */
  protected transient boolean swigCMemOwn;

  protected BleServerCallbacks_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BleServerCallbacks_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a finalizer run and an explicit call cannot both free the same address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_BleServerCallbacks_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Copies the address inside value into the start_advertising slot; the other setters work the
   * same way for their slots.
   */
  public void setStart_advertising(SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void value) {
    dittoffiJNI.BleServerCallbacks_t_start_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void getStart_advertising() {
    long cPtr = dittoffiJNI.BleServerCallbacks_t_start_advertising_get(swigCPtr, this);
    // The returned wrapper has ownership false, so its delete leaves the slot's target alone.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__uint8_16_array_t_slice_ref_uint8_t__void(cPtr, false);
  }

  public void setStop_advertising(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.BleServerCallbacks_t_stop_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_advertising() {
    long cPtr = dittoffiJNI.BleServerCallbacks_t_stop_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setAdvertising_state(SWIGTYPE_p_f_p_void__OnlineState value) {
    dittoffiJNI.BleServerCallbacks_t_advertising_state_set(swigCPtr, this, SWIGTYPE_p_f_p_void__OnlineState.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__OnlineState getAdvertising_state() {
    long cPtr = dittoffiJNI.BleServerCallbacks_t_advertising_state_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__OnlineState(cPtr, false);
  }

  public void setNotify_to_central(SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t value) {
    dittoffiJNI.BleServerCallbacks_t_notify_to_central_set(swigCPtr, this, SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t getNotify_to_central() {
    long cPtr = dittoffiJNI.BleServerCallbacks_t_notify_to_central_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_BleDataType_t_p_q_const__uint8_16_array_t_slice_ref_uint8_t__SendResult_t(cPtr, false);
  }

  public void setApp_is_in_foreground(SWIGTYPE_p_f_p_void__bool value) {
    dittoffiJNI.BleServerCallbacks_t_app_is_in_foreground_set(swigCPtr, this, SWIGTYPE_p_f_p_void__bool.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__bool getApp_is_in_foreground() {
    long cPtr = dittoffiJNI.BleServerCallbacks_t_app_is_in_foreground_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__bool(cPtr, false);
  }

  /**
   * Allocates the native struct and takes ownership of it.
   */
  public BleServerCallbacks_t() {
    this(dittoffiJNI.new_BleServerCallbacks_t(), true);
  }

}
