/*
 * Java view of a native vector of char pointers: ptr, len and cap live only in native memory, and
 * every getter and setter calls across to read or write them. Memory is released through delete,
 * directly or from finalize, when this wrapper owns it.
 */
package live.ditto.internal.swig.ffi;

public class Vec_char_ptr_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Vec_char_ptr_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Vec_char_ptr_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing swigCMemOwn before the native free keeps a later call, such as from finalize, from
    // freeing the same record twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Vec_char_ptr_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_p_char value) {
    dittoffiJNI.Vec_char_ptr_t_ptr_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
  }

  public SWIGTYPE_p_p_char getPtr() {
    long cPtr = dittoffiJNI.Vec_char_ptr_t_ptr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.Vec_char_ptr_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.Vec_char_ptr_t_len_get(swigCPtr, this);
  }

  public void setCap(long value) {
    dittoffiJNI.Vec_char_ptr_t_cap_set(swigCPtr, this, value);
  }

  public long getCap() {
    return dittoffiJNI.Vec_char_ptr_t_cap_get(swigCPtr, this);
  }

  public Vec_char_ptr_t() {
    this(dittoffiJNI.new_Vec_char_ptr_t(), true);
  }

}
