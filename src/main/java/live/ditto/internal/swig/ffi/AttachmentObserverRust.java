/*
 * Java peer of a native observer whose event handlers and resolve_attachment forward to native
 * calls along with this instance's pointer. The public constructor creates the native object, owns
 * it and connects it back to this Java object. delete frees it once and then runs the parent's
 * cleanup.
 */
package live.ditto.internal.swig.ffi;

public class AttachmentObserverRust extends Retainable {
  private transient long swigCPtr;

  /**
   * Keeps its own pointer, while the parent receives the pointer converted by the native upcast
   * call.
   */
  protected AttachmentObserverRust(long cPtr, boolean cMemoryOwn) {
    super( dittoffiJNI.AttachmentObserverRust_SWIGUpcast(cPtr), cMemoryOwn );
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AttachmentObserverRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when this object owns it, then zeroes the pointer so repeat calls do
   * nothing, and always delegates to the parent's delete.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_AttachmentObserverRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Drops ownership before deleting, so this class's delete clears its pointer without its own
   * native free.
   */
  @Override
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Both ownership methods set the local flag and report the same choice to the native side,
   * keeping the two in step.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.AttachmentObserverRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.AttachmentObserverRust_change_ownership(this, swigCPtr, true);
  }

  public void completedEventHandler(SWIGTYPE_p_AttachmentHandle ah) {
    dittoffiJNI.AttachmentObserverRust_completedEventHandler(swigCPtr, this, SWIGTYPE_p_AttachmentHandle.getCPtr(ah));
  }

  public void progressEventHandler(java.math.BigInteger downloadedBytes, java.math.BigInteger totalBytes) {
    dittoffiJNI.AttachmentObserverRust_progressEventHandler(swigCPtr, this, downloadedBytes, totalBytes);
  }

  public void deletedEventHandler() {
    dittoffiJNI.AttachmentObserverRust_deletedEventHandler(swigCPtr, this);
  }

  public static void invokeCompletedEventHandler(SWIGTYPE_p_void ctx, SWIGTYPE_p_AttachmentHandle ah) {
    dittoffiJNI.AttachmentObserverRust_invokeCompletedEventHandler(SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_AttachmentHandle.getCPtr(ah));
  }

  public static void invokeProgressEventHandler(SWIGTYPE_p_void ctx, java.math.BigInteger downloadedBytes, java.math.BigInteger totalBytes) {
    dittoffiJNI.AttachmentObserverRust_invokeProgressEventHandler(SWIGTYPE_p_void.getCPtr(ctx), downloadedBytes, totalBytes);
  }

  public static void invokeDeletedEventHandler(SWIGTYPE_p_void ctx) {
    dittoffiJNI.AttachmentObserverRust_invokeDeletedEventHandler(SWIGTYPE_p_void.getCPtr(ctx));
  }

  /**
   * Uses the plain native entry only when the runtime class is exactly AttachmentObserverRust; a
   * subclass goes through the separate explicit entry instead.
   */
  public int resolve_attachment(SWIGTYPE_p_Ditto ditto_raw, byte[] id_ptr, SWIGTYPE_p_long_long out_cancel_token) {
    return (getClass() == AttachmentObserverRust.class) ? dittoffiJNI.AttachmentObserverRust_resolve_attachment(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id_ptr, SWIGTYPE_p_long_long.getCPtr(out_cancel_token)) : dittoffiJNI.AttachmentObserverRust_resolve_attachmentSwigExplicitAttachmentObserverRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id_ptr, SWIGTYPE_p_long_long.getCPtr(out_cancel_token));
  }

  public AttachmentObserverRust() {
    this(dittoffiJNI.new_AttachmentObserverRust(), true);
    dittoffiJNI.AttachmentObserverRust_director_connect(this, swigCPtr, true, true);
  }

}
