/*
 * Wraps a native pair of a pointer and a length, where the pointer field is typed as
 * SWIGTYPE_p_p_char. Reads and writes go through JNI on the stored address, and only an owning
 * wrapper frees the pair on delete.
 */
package live.ditto.internal.swig.ffi;

public class slice_ref_char_const_ptr_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected slice_ref_char_const_ptr_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(slice_ref_char_const_ptr_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address skips everything, so the method is safe to call again after a first delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_slice_ref_char_const_ptr_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_p_char value) {
    // Only the raw address is forwarded; a null value stores 0.
    dittoffiJNI.slice_ref_char_const_ptr_t_ptr_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
  }

  public SWIGTYPE_p_p_char getPtr() {
    long cPtr = dittoffiJNI.slice_ref_char_const_ptr_t_ptr_get(swigCPtr, this);
    // A zero pointer reads as null; otherwise the returned handle does not own its memory.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.slice_ref_char_const_ptr_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.slice_ref_char_const_ptr_t_len_get(swigCPtr, this);
  }

  public slice_ref_char_const_ptr_t() {
    // Creates the native pair and owns it, so delete or finalization frees it.
    this(dittoffiJNI.new_slice_ref_char_const_ptr_t(), true);
  }

}
