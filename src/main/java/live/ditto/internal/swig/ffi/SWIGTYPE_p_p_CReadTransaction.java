/*
 * Opaque holder for a native address; the no-argument constructor leaves it 0, and getCPtr maps
 * null to 0.
 */
package live.ditto.internal.swig.ffi;

public class SWIGTYPE_p_p_CReadTransaction {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_CReadTransaction(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_CReadTransaction() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_CReadTransaction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
