/*
 * Holds the address of a native pointer-and-length pair and forwards every field read and write to
 * JNI. Whether delete frees the pair depends on the ownership flag fixed at construction.
 */
package live.ditto.internal.swig.ffi;

public class slice_boxed_uint8_t {
  private transient long swigCPtr;
  /**
   * True from the public constructor; it is cleared just before the native free, so the free
   * happens at most once.
   */
  protected transient boolean swigCMemOwn;

  protected slice_boxed_uint8_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(slice_boxed_uint8_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // After this block the address is zero, which turns both a later delete and finalization into
    // no-ops.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_slice_boxed_uint8_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_unsigned_char value) {
    dittoffiJNI.slice_boxed_uint8_t_ptr_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getPtr() {
    long cPtr = dittoffiJNI.slice_boxed_uint8_t_ptr_get(swigCPtr, this);
    // Returns a borrowed handle, or null when the stored pointer is zero.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.slice_boxed_uint8_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.slice_boxed_uint8_t_len_get(swigCPtr, this);
  }

  public slice_boxed_uint8_t() {
    this(dittoffiJNI.new_slice_boxed_uint8_t(), true);
  }

}
