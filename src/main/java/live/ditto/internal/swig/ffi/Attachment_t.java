/*
 * Wrapper over a native attachment record holding an id slice, a length and a handle, each read
 * and written through native accessors keyed by this object's pointer.
 */
package live.ditto.internal.swig.ffi;

public class Attachment_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Attachment_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Attachment_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the pointer is zeroed after the first call, so later calls and
   * the finalizer skip the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Attachment_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(slice_boxed_uint8_t value) {
    dittoffiJNI.Attachment_t_id_set(swigCPtr, this, slice_boxed_uint8_t.getCPtr(value), value);
  }

  /**
   * Returns a non-owning wrapper, so deleting it leaves the field's memory to this record; a zero
   * pointer gives null.
   */
  public slice_boxed_uint8_t getId() {
    long cPtr = dittoffiJNI.Attachment_t_id_get(swigCPtr, this);
    return (cPtr == 0) ? null : new slice_boxed_uint8_t(cPtr, false);
  }

  public void setLen(java.math.BigInteger value) {
    dittoffiJNI.Attachment_t_len_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getLen() {
    return dittoffiJNI.Attachment_t_len_get(swigCPtr, this);
  }

  public void setHandle(SWIGTYPE_p_AttachmentHandle value) {
    dittoffiJNI.Attachment_t_handle_set(swigCPtr, this, SWIGTYPE_p_AttachmentHandle.getCPtr(value));
  }

  public SWIGTYPE_p_AttachmentHandle getHandle() {
    long cPtr = dittoffiJNI.Attachment_t_handle_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_AttachmentHandle(cPtr, false);
  }

  /**
   * The object made here owns its native memory and frees it on delete.
   */
  public Attachment_t() {
    this(dittoffiJNI.new_Attachment_t(), true);
  }

}
