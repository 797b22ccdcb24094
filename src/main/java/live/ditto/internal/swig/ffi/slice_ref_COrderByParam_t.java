/*
 * Exposes a native pointer-and-length pair whose pointer field refers to a COrderByParam_t
 * element, reading and writing both fields through JNI. Native memory is freed on delete only when
 * the wrapper owns it.
 */
package live.ditto.internal.swig.ffi;

public class slice_ref_COrderByParam_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected slice_ref_COrderByParam_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(slice_ref_COrderByParam_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address means nothing is left to release, so repeat calls and finalization stop here.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_slice_ref_COrderByParam_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(COrderByParam_t value) {
    // Passes the element's address, 0 for null, together with the Java object itself.
    dittoffiJNI.slice_ref_COrderByParam_t_ptr_set(swigCPtr, this, COrderByParam_t.getCPtr(value), value);
  }

  public COrderByParam_t getPtr() {
    long cPtr = dittoffiJNI.slice_ref_COrderByParam_t_ptr_get(swigCPtr, this);
    // The element wrapper is built with ownership false, so deleting it never frees native memory;
    // a zero pointer gives null.
    return (cPtr == 0) ? null : new COrderByParam_t(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.slice_ref_COrderByParam_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.slice_ref_COrderByParam_t_len_get(swigCPtr, this);
  }

  public slice_ref_COrderByParam_t() {
    this(dittoffiJNI.new_slice_ref_COrderByParam_t(), true);
  }

}
