/*
 * Typed holder for one native address; getCPtr gives it back to native calls and maps null to 0.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_p_CCompiledQuery {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_CCompiledQuery(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_CCompiledQuery() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_CCompiledQuery obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
