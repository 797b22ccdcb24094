/*
 * Java side of a native live query handler that native code can call back into. The public
 * constructor allocates the native object, owns it and connects this instance as its director, so
 * overrides of registerLiveQuery and startLiveQuery can be reached from native calls. This class
 * keeps the native pointer, Retainable receives an upcast pointer, and delete frees the native
 * object only while this wrapper owns it.
 */
package live.ditto.internal.swig.ffi;

import java.math.BigInteger;

public class LiveQueryHandlerRust extends Retainable {
  private transient long swigCPtr;

  protected LiveQueryHandlerRust(long cPtr, boolean cMemoryOwn) {
    super(dittoffiJNI.LiveQueryHandlerRust_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LiveQueryHandlerRust obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed afterwards, so later
   * calls and finalize skip the free; Retainable's delete runs on every call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_LiveQueryHandlerRust(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Drops ownership first, so the native object is detached from this wrapper without being freed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.LiveQueryHandlerRust_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.LiveQueryHandlerRust_change_ownership(this, swigCPtr, true);
  }

  public void eventHandler(c_cb_params_t cb_params) {
    dittoffiJNI.LiveQueryHandlerRust_eventHandler(swigCPtr, this, c_cb_params_t.getCPtr(cb_params), cb_params);
  }

  public static void invokeEventHandler(SWIGTYPE_p_void ctx, c_cb_params_t cb_params) {
    dittoffiJNI.LiveQueryHandlerRust_invokeEventHandler(SWIGTYPE_p_void.getCPtr(ctx), c_cb_params_t.getCPtr(cb_params), cb_params);
  }

  public int registerLiveQuery(SWIGTYPE_p_Ditto ditto_raw, String coll_name, SWIGTYPE_p_CCompiledQuery query, COrderDefinition_t order_by, long order_by_len, int limit, long offset, LiveQueryAvailability_t lq_availability, SWIGTYPE_p_unsigned_long_long id) {
    // An exact LiveQueryHandlerRust uses the dispatching entry point. A subclass uses the explicit
    // variant, which runs the native base implementation, so an override that calls super does not
    // loop back into Java. Java objects are passed beside their pointers so they stay referenced
    // for the call.
    return (getClass() == LiveQueryHandlerRust.class) ? dittoffiJNI.LiveQueryHandlerRust_registerLiveQuery(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_CCompiledQuery.getCPtr(query), COrderDefinition_t.getCPtr(order_by), order_by, order_by_len, limit, offset, lq_availability.swigValue(), SWIGTYPE_p_unsigned_long_long.getCPtr(id)) : dittoffiJNI.LiveQueryHandlerRust_registerLiveQuerySwigExplicitLiveQueryHandlerRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), coll_name, SWIGTYPE_p_CCompiledQuery.getCPtr(query), COrderDefinition_t.getCPtr(order_by), order_by, order_by_len, limit, offset, lq_availability.swigValue(), SWIGTYPE_p_unsigned_long_long.getCPtr(id));
  }

  /**
   * The id is a BigInteger because Java has no unsigned 64-bit type.
   */
  public int startLiveQuery(SWIGTYPE_p_Ditto ditto_raw, BigInteger id) {
    return (getClass() == LiveQueryHandlerRust.class) ? dittoffiJNI.LiveQueryHandlerRust_startLiveQuery(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id) : dittoffiJNI.LiveQueryHandlerRust_startLiveQuerySwigExplicitLiveQueryHandlerRust(swigCPtr, this, SWIGTYPE_p_Ditto.getCPtr(ditto_raw), id);
  }

  public LiveQueryHandlerRust() {
    this(dittoffiJNI.new_LiveQueryHandlerRust(), true);
    dittoffiJNI.LiveQueryHandlerRust_director_connect(this, swigCPtr, true, true);
  }

}
