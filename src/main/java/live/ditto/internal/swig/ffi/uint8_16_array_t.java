/*
 * Wraps a native struct with one idx field, read and written as a SWIGTYPE_p_unsigned_char through
 * JNI. The public constructor allocates and owns it, and delete frees it only under ownership.
 */
package live.ditto.internal.swig.ffi;

public class uint8_16_array_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected uint8_16_array_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(uint8_16_array_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Repeat-safe: after the first call the address is zero, and only an owning wrapper frees the
    // struct.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_uint8_16_array_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIdx(SWIGTYPE_p_unsigned_char value) {
    dittoffiJNI.uint8_16_array_t_idx_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getIdx() {
    long cPtr = dittoffiJNI.uint8_16_array_t_idx_get(swigCPtr, this);
    // Returns null for a zero address; otherwise the handle does not own the memory.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public uint8_16_array_t() {
    // Allocates the struct and takes ownership of it.
    this(dittoffiJNI.new_uint8_16_array_t(), true);
  }

}
