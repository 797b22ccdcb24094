/*
 * Server-side counterpart of the client callback table, with native slots for advertising,
 * disconnecting, sending and reading, each set from and read into typed function-pointer wrappers.
 * Ownership and deletion follow the same flag-then-zero pattern, so a second delete does nothing.
 */
package live.ditto.internal.swig.ffi;

public class AwdlServerCallbacks_t {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native table; it is cleared before the free.
   */
  protected transient boolean swigCMemOwn;

  protected AwdlServerCallbacks_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AwdlServerCallbacks_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so concurrent calls from user code and the finalizer cannot both free the table.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_AwdlServerCallbacks_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStart_advertising(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void value) {
    dittoffiJNI.AwdlServerCallbacks_t_start_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void getStart_advertising() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_t_start_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void(cPtr, false);
  }

  public void setStop_advertising(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.AwdlServerCallbacks_t_stop_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_advertising() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_t_stop_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  /**
   * Its callback type differs from the client table's disconnect slot, so a client disconnect
   * wrapper does not fit here.
   */
  public void setRequest_disconnect(SWIGTYPE_p_f_p_void_long_long__void value) {
    dittoffiJNI.AwdlServerCallbacks_t_request_disconnect_set(swigCPtr, this, SWIGTYPE_p_f_p_void_long_long__void.getCPtr(value));
  }

  /**
   * Zero in the slot yields null; any other pointer comes back in a wrapper that does not own it.
   */
  public SWIGTYPE_p_f_p_void_long_long__void getRequest_disconnect() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_t_request_disconnect_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_long_long__void(cPtr, false);
  }

  /**
   * The setter passes only the raw pointer, and the wrapper argument is not stored on this object.
   */
  public void setSend_data(SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int value) {
    dittoffiJNI.AwdlServerCallbacks_t_send_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int getSend_data() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_t_send_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_long_long_slice_ref_uint8_t__int(cPtr, false);
  }

  public void setRead_data(SWIGTYPE_p_f_p_void_long_long_slice_mut_uint8_t__int value) {
    dittoffiJNI.AwdlServerCallbacks_t_read_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_long_long_slice_mut_uint8_t__int.getCPtr(value));
  }

  /**
   * Each call builds a new wrapper, so two reads of the same slot give distinct wrapper objects.
   */
  public SWIGTYPE_p_f_p_void_long_long_slice_mut_uint8_t__int getRead_data() {
    long cPtr = dittoffiJNI.AwdlServerCallbacks_t_read_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_long_long_slice_mut_uint8_t__int(cPtr, false);
  }

  /**
   * Allocates the native table and owns it until delete or finalization.
   */
  public AwdlServerCallbacks_t() {
    this(dittoffiJNI.new_AwdlServerCallbacks_t(), true);
  }

}
