/*
 * Wraps a native struct that pairs a compiled-query projection with a sort direction, with get and
 * set through dittoffiJNI. The no-argument constructor allocates and owns the struct, and delete,
 * reached directly or from finalize, frees it once and then zeroes the address.
 */
package live.ditto.internal.swig.ffi;

public class COrderDefinition_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected COrderDefinition_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COrderDefinition_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized to stop a double free; a non-owning wrapper only clears its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_COrderDefinition_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stores the native address held by value as the projection.
   */
  public void setProjection(SWIGTYPE_p_CCompiledQuery value) {
    dittoffiJNI.COrderDefinition_t_projection_set(swigCPtr, this, SWIGTYPE_p_CCompiledQuery.getCPtr(value));
  }

  public SWIGTYPE_p_CCompiledQuery getProjection() {
    // A zero projection returns null; otherwise the wrapper does not own it, so deleting it leaves
    // the query intact.
    long cPtr = dittoffiJNI.COrderDefinition_t_projection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_CCompiledQuery(cPtr, false);
  }

  /**
   * Calls swigValue on value, so a null direction throws NullPointerException.
   */
  public void setDirection(QuerySortDirection_t value) {
    dittoffiJNI.COrderDefinition_t_direction_set(swigCPtr, this, value.swigValue());
  }

  public QuerySortDirection_t getDirection() {
    return QuerySortDirection_t.swigToEnum(dittoffiJNI.COrderDefinition_t_direction_get(swigCPtr, this));
  }

  public COrderDefinition_t() {
    this(dittoffiJNI.new_COrderDefinition_t(), true);
  }

}
