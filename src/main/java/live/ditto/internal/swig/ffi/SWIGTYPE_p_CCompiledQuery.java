/*
 * Opaque holder for a native compiled-query pointer; it never frees it, and getCPtr maps null to
 * 0.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_CCompiledQuery {
  private transient long swigCPtr;

  protected SWIGTYPE_p_CCompiledQuery(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_CCompiledQuery() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_CCompiledQuery obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
