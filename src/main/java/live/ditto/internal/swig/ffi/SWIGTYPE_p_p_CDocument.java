/*
 * Wraps a native address in a long; getCPtr returns it, treating a null wrapper as 0.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_p_CDocument {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_CDocument(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_CDocument() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_CDocument obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
