/*
 * Wraps a native pair of a pointer and a length, read and written field by field through JNI. The
 * public constructor allocates and owns the pair, and the protected one wraps an existing address.
 */
package live.ditto.internal.swig.ffi;

public class slice_boxed_size_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected slice_boxed_size_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(slice_boxed_size_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only an owned pair is freed, and the address is zeroed afterward, so repeat calls do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_slice_boxed_size_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_size_t value) {
    dittoffiJNI.slice_boxed_size_t_ptr_set(swigCPtr, this, SWIGTYPE_p_size_t.getCPtr(value));
  }

  public SWIGTYPE_p_size_t getPtr() {
    long cPtr = dittoffiJNI.slice_boxed_size_t_ptr_get(swigCPtr, this);
    // A zero pointer reads as null; otherwise the wrapper does not own what it points at.
    return (cPtr == 0) ? null : new SWIGTYPE_p_size_t(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.slice_boxed_size_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.slice_boxed_size_t_len_get(swigCPtr, this);
  }

  public slice_boxed_size_t() {
    this(dittoffiJNI.new_slice_boxed_size_t(), true);
  }

}
