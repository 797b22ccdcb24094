/*
 * Holds a native server callback struct with two function pointer slots, start advertising and
 * stop advertising. Each setter stores the wrapper's raw pointer, and each getter wraps the stored
 * pointer back. The no-argument constructor allocates and owns the struct, and delete or finalize
 * frees it once.
 */
package live.ditto.internal.swig.ffi;

public class MdnsServerCallbacks_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MdnsServerCallbacks_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MdnsServerCallbacks_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls do nothing once the pointer is zeroed, and an unowned struct is never freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_MdnsServerCallbacks_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStart_advertising(SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void value) {
    dittoffiJNI.MdnsServerCallbacks_t_start_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void getStart_advertising() {
    long cPtr = dittoffiJNI.MdnsServerCallbacks_t_start_advertising_get(swigCPtr, this);
    // Returns null for an empty slot; otherwise the wrapper is created with the ownership flag
    // false.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_q_const__char_p_q_const__char_unsigned_short__void(cPtr, false);
  }

  public void setStop_advertising(SWIGTYPE_p_f_p_void__void value) {
    dittoffiJNI.MdnsServerCallbacks_t_stop_advertising_set(swigCPtr, this, SWIGTYPE_p_f_p_void__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__void getStop_advertising() {
    long cPtr = dittoffiJNI.MdnsServerCallbacks_t_stop_advertising_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__void(cPtr, false);
  }

  public MdnsServerCallbacks_t() {
    this(dittoffiJNI.new_MdnsServerCallbacks_t(), true);
  }

}
