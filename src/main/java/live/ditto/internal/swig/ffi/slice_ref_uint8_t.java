/*
 * Holds the address of a native pointer-and-length pair and forwards each field access to JNI. The
 * public constructor allocates the pair and owns it, while the protected constructor wraps a given
 * address with a given ownership flag.
 */
package live.ditto.internal.swig.ffi;

public class slice_ref_uint8_t {
  /**
   * Zeroed by delete; accessors do not check it before calling JNI.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected slice_ref_uint8_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(slice_ref_uint8_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees at most once: ownership is dropped before the free and the address cleared after it.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_slice_ref_uint8_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_unsigned_char value) {
    dittoffiJNI.slice_ref_uint8_t_ptr_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getPtr() {
    long cPtr = dittoffiJNI.slice_ref_uint8_t_ptr_get(swigCPtr, this);
    // Null for a zero pointer; any other address yields a non-owning handle.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.slice_ref_uint8_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.slice_ref_uint8_t_len_get(swigCPtr, this);
  }

  public slice_ref_uint8_t() {
    // Allocates a new pair that this wrapper owns.
    this(dittoffiJNI.new_slice_ref_uint8_t(), true);
  }

}
