/*
 * Base wrapper for a native object that has a closing flag and retain and release hooks. It tracks
 * the native pointer and whether Java owns it, frees the object once in delete, and sends retain
 * and release through FfiResource.
 */
package live.ditto.internal.swig.ffi;

import live.ditto.internal.ffi.FfiResource;

public class Retainable implements AutoCloseable {
  private transient long swigCPtr;
  /**
   * When true, delete must free the native object; the ownership methods and
   * swigDirectorDisconnect change it.
   */
  protected transient boolean swigCMemOwn;

  protected Retainable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Retainable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Owned memory is freed once, and zeroing the pointer makes later calls, including finalize,
    // do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_Retainable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    dittoffiJNI.Retainable_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.Retainable_change_ownership(this, swigCPtr, true);
  }

  /**
   * Empty, so close frees no native memory.
   */
  public void close() throws Exception {
  }

  public void retain() {
    FfiResource.retain(this);
  }

  public void release() throws Exception {
    FfiResource.release(this);
  }

  public void setIs_closing(boolean value) {
    // The flag is stored in the native object, not in a Java field.
    dittoffiJNI.Retainable_is_closing_set(swigCPtr, this, value);
  }

  public boolean getIs_closing() {
    return dittoffiJNI.Retainable_is_closing_get(swigCPtr, this);
  }

  public static void invokeRetain(SWIGTYPE_p_void ctx) {
    dittoffiJNI.Retainable_invokeRetain(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public static void invokeRelease(SWIGTYPE_p_void ctx) {
    dittoffiJNI.Retainable_invokeRelease(SWIGTYPE_p_void.getCPtr(ctx));
  }

  public Retainable() {
    this(dittoffiJNI.new_Retainable(), true);
    // Connecting after the object is built lets native code call back into this Java object.
    dittoffiJNI.Retainable_director_connect(this, swigCPtr, true, true);
  }
}
