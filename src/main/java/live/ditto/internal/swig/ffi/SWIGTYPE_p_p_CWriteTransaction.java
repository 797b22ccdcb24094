/*
 * Typed wrapper around a native address stored as a long, returned by getCPtr, with 0 for null
 * wrappers.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_p_CWriteTransaction {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_CWriteTransaction(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_CWriteTransaction() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_CWriteTransaction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
