/*
 * Wraps a native struct that holds a query string and a sort direction, with get and set calls
 * through dittoffiJNI. The no-argument constructor allocates and owns the struct, and delete or
 * finalization frees it once.
 */
package live.ditto.internal.swig.ffi;

public class COrderByParam_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected COrderByParam_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COrderByParam_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a finalizer and an explicit call cannot both free the address; an owning
   * wrapper frees the struct only on its first call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_COrderByParam_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setQuery_c_str(String value) {
    dittoffiJNI.COrderByParam_t_query_c_str_set(swigCPtr, this, value);
  }

  public String getQuery_c_str() {
    return dittoffiJNI.COrderByParam_t_query_c_str_get(swigCPtr, this);
  }

  /**
   * Stores the constant's integer, so a null value throws NullPointerException before any native
   * call.
   */
  public void setDirection(QuerySortDirection_t value) {
    dittoffiJNI.COrderByParam_t_direction_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Turns the stored native integer back into a constant through QuerySortDirection_t.swigToEnum.
   */
  public QuerySortDirection_t getDirection() {
    return QuerySortDirection_t.swigToEnum(dittoffiJNI.COrderByParam_t_direction_get(swigCPtr, this));
  }

  public COrderByParam_t() {
    this(dittoffiJNI.new_COrderByParam_t(), true);
  }

}
