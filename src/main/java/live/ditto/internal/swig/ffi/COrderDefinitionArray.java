/*
 * Wraps a native array of COrderDefinition_t entries. The int constructor allocates nelements
 * entries and owns the array, and getitem and setitem reach entries by index through dittoffiJNI.
 * cast and frompointer convert between the array address and an element address, and neither
 * result owns its memory. delete, also run from finalize, frees only an owned array, and only
 * once.
 */
package live.ditto.internal.swig.ffi;

public class COrderDefinitionArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected COrderDefinitionArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COrderDefinitionArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_COrderDefinitionArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The count goes straight to native allocation, and this wrapper owns the result.
   */
  public COrderDefinitionArray(int nelements) {
    this(dittoffiJNI.new_COrderDefinitionArray(nelements), true);
  }

  /**
   * The result is wrapped with ownership true, so each returned element frees its own native
   * memory when deleted or finalized.
   */
  public COrderDefinition_t getitem(int index) {
    return new COrderDefinition_t(dittoffiJNI.COrderDefinitionArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, COrderDefinition_t value) {
    // Passes both the address and the Java object of value to the native call, along with the
    // index as given.
    dittoffiJNI.COrderDefinitionArray_setitem(swigCPtr, this, index, COrderDefinition_t.getCPtr(value), value);
  }

  public COrderDefinition_t cast() {
    // Zero maps to null; otherwise the element wrapper does not own the memory, which still
    // belongs to this array.
    long cPtr = dittoffiJNI.COrderDefinitionArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new COrderDefinition_t(cPtr, false);
  }

  public static COrderDefinitionArray frompointer(COrderDefinition_t t) {
    // Views the address of t as an array without taking ownership, so deleting the result frees
    // nothing.
    long cPtr = dittoffiJNI.COrderDefinitionArray_frompointer(COrderDefinition_t.getCPtr(t), t);
    return (cPtr == 0) ? null : new COrderDefinitionArray(cPtr, false);
  }

}
