/*
 * Wraps a native pair of a pointer and a length through JNI field accessors. The public
 * constructor creates and owns the pair. The protected constructor adopts an address with a given
 * ownership flag, which decides whether delete releases native memory.
 */
package live.ditto.internal.swig.ffi;

public class slice_ref_CCompiledQuery_const_ptr_t {
  /**
   * Zero after delete; accessors still pass whatever value it holds to JNI.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected slice_ref_CCompiledQuery_const_ptr_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(slice_ref_CCompiledQuery_const_ptr_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees only an owned pair, and zeroes the address so later calls, including finalization, do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_slice_ref_CCompiledQuery_const_ptr_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_p_CCompiledQuery value) {
    // Only the address held by value is passed; null becomes 0.
    dittoffiJNI.slice_ref_CCompiledQuery_const_ptr_t_ptr_set(swigCPtr, this, SWIGTYPE_p_p_CCompiledQuery.getCPtr(value));
  }

  public SWIGTYPE_p_p_CCompiledQuery getPtr() {
    long cPtr = dittoffiJNI.slice_ref_CCompiledQuery_const_ptr_t_ptr_get(swigCPtr, this);
    // Returns null for a zero pointer, otherwise a handle that does not own the memory.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_CCompiledQuery(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.slice_ref_CCompiledQuery_const_ptr_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.slice_ref_CCompiledQuery_const_ptr_t_len_get(swigCPtr, this);
  }

  public slice_ref_CCompiledQuery_const_ptr_t() {
    this(dittoffiJNI.new_slice_ref_CCompiledQuery_const_ptr_t(), true);
  }

}
