/*
 * Java side of a native presence object that can call back into Java: the public constructor
 * creates and owns the native object and connects it to this instance, and the other methods
 * forward to native code. delete frees the object once and then hands off to Retainable.
 */
package live.ditto.internal.swig.ffi;

public class PresenceRust extends Retainable {
  private transient long swigCPtr;

  /**
   * The superclass gets the upcast pointer for its Retainable part, while this class keeps the raw
   * one.
   */
  protected PresenceRust(long cPtr, boolean cMemoryOwn) {
    super(dittoffiJNI.PresenceRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PresenceRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Native memory is freed only when owned; clearing the flag and the pointer first makes later
    // calls, such as finalize after an explicit delete, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_PresenceRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.PresenceRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.PresenceRust_change_ownership(this, swigCPtr, true);
  }

  public void presenceV1Callback(String json) {
    dittoffiJNI.PresenceRust_presenceV1Callback(swigCPtr, this, json);
  }

  public static void invokePresenceV1Callback(SWIGTYPE_p_void ctx, String json) {
    dittoffiJNI.PresenceRust_invokePresenceV1Callback(SWIGTYPE_p_void.getCPtr(ctx), json);
  }

  public void submit(SWIGTYPE_p_Ditto ditto) {
    // An exact PresenceRust uses the plain native entry; a subclass uses the SwigExplicit entry,
    // SWIG's path to the native base implementation.
    if (getClass() == PresenceRust.class) dittoffiJNI.PresenceRust_submit(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto)); else dittoffiJNI.PresenceRust_submitSwigExplicitPresenceRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto));
  }

  public void requestUpdate() {
    if (getClass() == PresenceRust.class) dittoffiJNI.PresenceRust_requestUpdate(swigCPtr, this); else dittoffiJNI.PresenceRust_requestUpdateSwigExplicitPresenceRust(swigCPtr, this);
  }

  public void setDitto(SWIGTYPE_p_Ditto value) {
    dittoffiJNI.PresenceRust_ditto_set(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(value));
  }

  public SWIGTYPE_p_Ditto getDitto() {
    long cPtr = dittoffiJNI.PresenceRust_ditto_get(swigCPtr, this);
    // The wrapper does not own the handle, and a zero pointer gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto(cPtr, false);
  }

  public PresenceRust() {
    this(dittoffiJNI.new_PresenceRust(), true);
    // Connecting after the object is built is what lets native callbacks reach this Java object.
    dittoffiJNI.PresenceRust_director_connect(this, swigCPtr, true, true);
  }
}
