/*
 * Wraps a native vector record whose fields, a size_t pointer, len and cap, are all kept on the
 * native side and reached through accessor calls. The no-argument constructor allocates and owns a
 * fresh record, while wrappers built with cMemoryOwn false never free theirs.
 */
package live.ditto.internal.swig.ffi;

public class Vec_size_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vec_size_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vec_size_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Vec_size_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_size_t value) {
    dittoffiJNI.Vec_size_t_ptr_set(swigCPtr, this, SWIGTYPE_p_size_t.getCPtr(value));
  }

  public SWIGTYPE_p_size_t getPtr() {
    long cPtr = dittoffiJNI.Vec_size_t_ptr_get(swigCPtr, this);
    // A native pointer of 0 is returned as null instead of a wrapper.
    return (cPtr == 0) ? null : new SWIGTYPE_p_size_t(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.Vec_size_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.Vec_size_t_len_get(swigCPtr, this);
  }

  public void setCap(long value) {
    dittoffiJNI.Vec_size_t_cap_set(swigCPtr, this, value);
  }

  public long getCap() {
    return dittoffiJNI.Vec_size_t_cap_get(swigCPtr, this);
  }

  public Vec_size_t() {
    this(dittoffiJNI.new_Vec_size_t(), true);
  }

}
