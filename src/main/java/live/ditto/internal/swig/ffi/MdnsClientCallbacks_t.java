/*
 * Holds a native client callback struct with three function pointer slots, start searching, stop
 * searching and resolve service, each with a setter and a getter. The no-argument constructor
 * allocates the struct and owns it, so delete or finalize frees it once, and this class connects
 * no director.
 */
package live.ditto.internal.swig.ffi;

public class MdnsClientCallbacks_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MdnsClientCallbacks_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MdnsClientCallbacks_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_MdnsClientCallbacks_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stores only the raw function pointer taken from the wrapper; a null value is stored as 0.
   */
  public void setStart_searching(SWIGTYPE_p_f_p_void_p_q_const__char__void value) {
    dittoffiJNI.MdnsClientCallbacks_t_start_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char__void getStart_searching() {
    long cPtr = dittoffiJNI.MdnsClientCallbacks_t_start_searching_get(swigCPtr, this);
    // An empty slot yields null; otherwise a new wrapper is built with the ownership flag false.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char__void(cPtr, false);
  }

  public void setStop_searching(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.MdnsClientCallbacks_t_stop_searching_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_searching() {
    long cPtr = dittoffiJNI.MdnsClientCallbacks_t_stop_searching_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public void setResolve_service(SWIGTYPE_p_f_p_void_slice_ref_uint8_t__void value) {
    dittoffiJNI.MdnsClientCallbacks_t_resolve_service_set(swigCPtr, this, SWIGTYPE_p_f_p_void_slice_ref_uint8_t__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_slice_ref_uint8_t__void getResolve_service() {
    long cPtr = dittoffiJNI.MdnsClientCallbacks_t_resolve_service_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_slice_ref_uint8_t__void(cPtr, false);
  }

  public MdnsClientCallbacks_t() {
    this(dittoffiJNI.new_MdnsClientCallbacks_t(), true);
  }

}
