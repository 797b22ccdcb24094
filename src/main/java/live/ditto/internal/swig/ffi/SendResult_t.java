/*
 * Wraps a native record holding two flags, accepted and wait_for_ready, each read or written by a
 * native accessor given the stored address and this object. Memory is freed by delete, called
 * directly or from finalize, only when this wrapper owns it.
 */
package live.ditto.internal.swig.ffi;

public class SendResult_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SendResult_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SendResult_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native free and the address zeroed after, so a second delete
    // or the later finalize does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dittoffiJNI.delete_SendResult_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccepted(boolean value) {
    dittoffiJNI.SendResult_t_accepted_set(swigCPtr, this, value);
  }

  public boolean getAccepted() {
    return dittoffiJNI.SendResult_t_accepted_get(swigCPtr, this);
  }

  public void setWait_for_ready(boolean value) {
    dittoffiJNI.SendResult_t_wait_for_ready_set(swigCPtr, this, value);
  }

  public boolean getWait_for_ready() {
    return dittoffiJNI.SendResult_t_wait_for_ready_get(swigCPtr, this);
  }

  public SendResult_t() {
    this(dittoffiJNI.new_SendResult_t(), true);
  }

}
