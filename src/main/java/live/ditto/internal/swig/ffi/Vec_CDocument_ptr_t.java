/*
 * Wraps a native vector record of three fields, a pointer to document pointers plus len and cap,
 * each read or written through native accessors. The wrapper frees the record on delete or
 * finalize only when it owns it, and getPtr returns null when the native pointer is 0.
 */
package live.ditto.internal.swig.ffi;

public class Vec_CDocument_ptr_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vec_CDocument_ptr_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vec_CDocument_ptr_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Vec_CDocument_ptr_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_p_CDocument value) {
    dittoffiJNI.Vec_CDocument_ptr_t_ptr_set(swigCPtr, this, SWIGTYPE_p_p_CDocument.getCPtr(value));
  }

  public SWIGTYPE_p_p_CDocument getPtr() {
    long cPtr = dittoffiJNI.Vec_CDocument_ptr_t_ptr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_CDocument(cPtr, false);
  }

  public void setLen(long value) {
    // Only the native field is written here; the Java side checks neither the sign of the value
    // nor len against cap.
    dittoffiJNI.Vec_CDocument_ptr_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.Vec_CDocument_ptr_t_len_get(swigCPtr, this);
  }

  public void setCap(long value) {
    dittoffiJNI.Vec_CDocument_ptr_t_cap_set(swigCPtr, this, value);
  }

  public long getCap() {
    return dittoffiJNI.Vec_CDocument_ptr_t_cap_get(swigCPtr, this);
  }

  public Vec_CDocument_ptr_t() {
    this(dittoffiJNI.new_Vec_CDocument_ptr_t(), true);
  }

}
