/*
 * Wraps a native logging callback object that native code can call back into once the constructor
 * connects this instance. registerCustomLogCb and unregisterCustomLogCb attach and detach it on
 * the native side, and ffiCustomLog passes a level and a message through.
 */
package live.ditto.internal.swig.ffi;

public class LoggerCb {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LoggerCb(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LoggerCb obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned, then zeroes the pointer so later calls and finalize
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_LoggerCb(swigCPtr);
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
    dittoffiJNI.LoggerCb_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    dittoffiJNI.LoggerCb_change_ownership(this, swigCPtr, true);
  }

  public void ffiCustomLog(CLogLevel_t level, String message) {
    // The level crosses as its integer value from swigValue.
    dittoffiJNI.LoggerCb_ffiCustomLog(swigCPtr, this, level.swigValue(), message);
  }

  public void registerCustomLogCb() {
    dittoffiJNI.LoggerCb_registerCustomLogCb(swigCPtr, this);
  }

  public void unregisterCustomLogCb() {
    dittoffiJNI.LoggerCb_unregisterCustomLogCb(swigCPtr, this);
  }

  public LoggerCb() {
    this(dittoffiJNI.new_LoggerCb(), true);
    dittoffiJNI.LoggerCb_director_connect(this, swigCPtr, true, true);
  }

}
