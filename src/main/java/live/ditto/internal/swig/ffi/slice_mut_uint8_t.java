/*
 * Maps a native pointer-and-length pair into Java, with each field access going through JNI on the
 * stored address. The struct is freed by delete only when this wrapper allocated it or was given
 * ownership.
 */
package live.ditto.internal.swig.ffi;

public class slice_mut_uint8_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected slice_mut_uint8_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(slice_mut_uint8_t obj) {
    // Passing a null wrapper yields address 0 rather than throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Synchronized and repeat-safe: the address is zeroed after the first call, and a non-owning
    // wrapper skips the native free.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_slice_mut_uint8_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPtr(SWIGTYPE_p_unsigned_char value) {
    dittoffiJNI.slice_mut_uint8_t_ptr_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getPtr() {
    long cPtr = dittoffiJNI.slice_mut_uint8_t_ptr_get(swigCPtr, this);
    // The handle built here never owns memory; a zero pointer gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLen(long value) {
    dittoffiJNI.slice_mut_uint8_t_len_set(swigCPtr, this, value);
  }

  public long getLen() {
    return dittoffiJNI.slice_mut_uint8_t_len_get(swigCPtr, this);
  }

  public slice_mut_uint8_t() {
    // Allocates the native pair and owns it.
    this(dittoffiJNI.new_slice_mut_uint8_t(), true);
  }

}
