/*
 * Gives Java read and write access to the fields of one native struct held by address, with each
 * accessor forwarding to JNI. The public constructor allocates and owns the struct, while the
 * protected one wraps an existing address. Only an owning wrapper frees native memory on delete.
 * Each getter returns a non-owning wrapper.
 */
package live.ditto.internal.swig.ffi;

public class c_cb_params_t {
  /**
   * Native address of the struct, set to zero once delete has run; every accessor passes it
   * straight to JNI.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the struct; it is cleared before the free, so a repeated
   * delete cannot free twice.
   */
  protected transient boolean swigCMemOwn;

  protected c_cb_params_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(c_cb_params_t obj) {
    // A null wrapper maps to address 0, so null can be passed wherever a native pointer is
    // expected.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Runs once per address: after the first call the address is zero, so later calls and
    // finalization do nothing; a borrowed struct is only forgotten, never freed.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_c_cb_params_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDocuments(Vec_CDocument_ptr_t value) {
    // A null value is stored as address 0 through getCPtr.
    dittoffiJNI.c_cb_params_t_documents_set(swigCPtr, this, Vec_CDocument_ptr_t.getCPtr(value), value);
  }

  public Vec_CDocument_ptr_t getDocuments() {
    long cPtr = dittoffiJNI.c_cb_params_t_documents_get(swigCPtr, this);
    // A zero address comes back as null; otherwise the wrapper's ownership is false, so deleting
    // it leaves that memory alone.
    return (cPtr == 0) ? null : new Vec_CDocument_ptr_t(cPtr, false);
  }

  public void setIs_initial(boolean value) {
    dittoffiJNI.c_cb_params_t_is_initial_set(swigCPtr, this, value);
  }

  public boolean getIs_initial() {
    return dittoffiJNI.c_cb_params_t_is_initial_get(swigCPtr, this);
  }

  public void setOld_documents(Vec_CDocument_ptr_t value) {
    dittoffiJNI.c_cb_params_t_old_documents_set(swigCPtr, this, Vec_CDocument_ptr_t.getCPtr(value), value);
  }

  public Vec_CDocument_ptr_t getOld_documents() {
    long cPtr = dittoffiJNI.c_cb_params_t_old_documents_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vec_CDocument_ptr_t(cPtr, false);
  }

  public void setInsertions(slice_boxed_size_t value) {
    dittoffiJNI.c_cb_params_t_insertions_set(swigCPtr, this, slice_boxed_size_t.getCPtr(value), value);
  }

  public slice_boxed_size_t getInsertions() {
    long cPtr = dittoffiJNI.c_cb_params_t_insertions_get(swigCPtr, this);
    return (cPtr == 0) ? null : new slice_boxed_size_t(cPtr, false);
  }

  public void setDeletions(slice_boxed_size_t value) {
    dittoffiJNI.c_cb_params_t_deletions_set(swigCPtr, this, slice_boxed_size_t.getCPtr(value), value);
  }

  public slice_boxed_size_t getDeletions() {
    long cPtr = dittoffiJNI.c_cb_params_t_deletions_get(swigCPtr, this);
    return (cPtr == 0) ? null : new slice_boxed_size_t(cPtr, false);
  }

  public void setUpdates(slice_boxed_size_t value) {
    dittoffiJNI.c_cb_params_t_updates_set(swigCPtr, this, slice_boxed_size_t.getCPtr(value), value);
  }

  public slice_boxed_size_t getUpdates() {
    long cPtr = dittoffiJNI.c_cb_params_t_updates_get(swigCPtr, this);
    return (cPtr == 0) ? null : new slice_boxed_size_t(cPtr, false);
  }

  public void setMoves(slice_boxed_size_t value) {
    dittoffiJNI.c_cb_params_t_moves_set(swigCPtr, this, slice_boxed_size_t.getCPtr(value), value);
  }

  public slice_boxed_size_t getMoves() {
    long cPtr = dittoffiJNI.c_cb_params_t_moves_get(swigCPtr, this);
    return (cPtr == 0) ? null : new slice_boxed_size_t(cPtr, false);
  }

  public c_cb_params_t() {
    // Allocates a fresh struct and takes ownership, so delete or finalization frees it.
    this(dittoffiJNI.new_c_cb_params_t(), true);
  }

}
