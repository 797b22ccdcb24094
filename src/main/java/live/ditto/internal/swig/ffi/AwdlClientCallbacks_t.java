/*
 * Table of native function-pointer slots for client-side operations, with one setter and one
 * getter per slot. Setters hand the typed wrapper's raw pointer to native code, and getters wrap
 * whatever pointer the slot holds. The table frees its native memory only when it owns it.
 */
package live.ditto.internal.swig.ffi;

public class AwdlClientCallbacks_t {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native table; it comes from the constructor argument and
   * is cleared before the free, so a second delete does nothing.
   */
  protected transient boolean swigCMemOwn;

  protected AwdlClientCallbacks_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so callers can pass an absent table as a zero pointer.
   */
  protected static long getCPtr(AwdlClientCallbacks_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete at garbage collection, so an owned table that was never deleted is still freed.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_AwdlClientCallbacks_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Only the pointer value is passed; this object keeps no reference to the wrapper.
   */
  public void setStart_searching(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void value) {
    dittoffiJNI.AwdlClientCallbacks_t_start_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void.getCPtr(value));
  }

  /**
   * A slot holding 0 reads back as null; otherwise the new wrapper does not own the pointer.
   */
  public SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void getStart_searching() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_t_start_searching_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char__void(cPtr, false);
  }

  public void setStop_searching(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.AwdlClientCallbacks_t_stop_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_searching() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_t_stop_searching_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  /**
   * The connect and disconnect slots share one callback type, so the same wrapper type fits both
   * setters.
   */
  public void setRequest_connect(SWIGTYPE_p_f_p_void_p_q_const__char__void value) {
    dittoffiJNI.AwdlClientCallbacks_t_request_connect_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char__void getRequest_connect() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_t_request_connect_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char__void(cPtr, false);
  }

  public void setRequest_disconnect(SWIGTYPE_p_f_p_void_p_q_const__char__void value) {
    dittoffiJNI.AwdlClientCallbacks_t_request_disconnect_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char__void getRequest_disconnect() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_t_request_disconnect_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char__void(cPtr, false);
  }

  /**
   * The send and read slots take distinct callback types, so the compiler rejects storing one in
   * the other's slot.
   */
  public void setSend_data(SWIGTYPE_p_f_p_void_p_q_const__char_slice_ref_uint8_t__int value) {
    dittoffiJNI.AwdlClientCallbacks_t_send_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_slice_ref_uint8_t__int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_slice_ref_uint8_t__int getSend_data() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_t_send_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_slice_ref_uint8_t__int(cPtr, false);
  }

  public void setRead_data(SWIGTYPE_p_f_p_void_p_q_const__char_slice_mut_uint8_t__int value) {
    dittoffiJNI.AwdlClientCallbacks_t_read_data_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_slice_mut_uint8_t__int.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_slice_mut_uint8_t__int getRead_data() {
    long cPtr = dittoffiJNI.AwdlClientCallbacks_t_read_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_slice_mut_uint8_t__int(cPtr, false);
  }

  /**
   * Allocates a fresh native table and takes ownership, so delete or finalization frees it.
   */
  public AwdlClientCallbacks_t() {
    this(dittoffiJNI.new_AwdlClientCallbacks_t(), true);
  }

}
