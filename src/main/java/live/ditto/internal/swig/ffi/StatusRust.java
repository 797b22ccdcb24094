/*
 * Java peer of a native status object that native code can call back into: the public constructor
 * allocates it, owns it and connects this object as the callback target. delete frees the native
 * object only while owned, then lets Retainable release its share.
 */
package live.ditto.internal.swig.ffi;

public class StatusRust extends Retainable {
  private transient long swigCPtr;

  protected StatusRust(long cPtr, boolean cMemoryOwn) {
    // Retainable receives the address cast to its own base type, while this class keeps the
    // original for its own native calls.
    super(dittoffiJNI.StatusRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StatusRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_StatusRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Dropping ownership first makes delete forget the address without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.StatusRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.StatusRust_change_ownership(this, swigCPtr, true);
  }

  public void transportConditionDidChange(ConditionSource_t source, TransportCondition_t condition) {
    dittoffiJNI.StatusRust_transportConditionDidChange(swigCPtr, this, source.swigValue(), condition.swigValue());
  }

  public static void invokeTransportConditionDidChange(SWIGTYPE_p_void ctx, ConditionSource_t source, TransportCondition_t condition) {
    dittoffiJNI.StatusRust_invokeTransportConditionDidChange(SWIGTYPE_p_void.getCPtr(ctx), source.swigValue(), condition.swigValue());
  }

  public void submit(SWIGTYPE_p_Ditto ditto) {
    // Only an instance whose exact class is StatusRust takes the normal entry point; subclass
    // instances go through the explicit one.
    if (getClass() == StatusRust.class) dittoffiJNI.StatusRust_submit(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)); else dittoffiJNI.StatusRust_submitSwigExplicitStatusRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public StatusRust() {
    this(dittoffiJNI.new_StatusRust(), true);
    dittoffiJNI.StatusRust_director_connect(this, swigCPtr, true, true);
  }

}
