/*
 * Keeps a native address as a long, handed back through getCPtr, which returns 0 for null.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_p_CQueryFilter {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_CQueryFilter(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_CQueryFilter() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_CQueryFilter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
