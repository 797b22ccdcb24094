/*
 * Four fixed Java constants stand for the native online states, each holding a name and an int
 * code, and swigToEnum turns a code back into its constant.
 */
package live.ditto.internal.swig.ffi;

public final class OnlineState_t {
  /**
   * The name-only constructor takes codes from swigNext, so these get 0, 1, 2 and 3 in order;
   * swigNext is still its default 0 here, because its own initializer runs later.
   */
  public final static OnlineState_t ONLINE_STATE_OFFLINE = new OnlineState_t("ONLINE_STATE_OFFLINE");
  public final static OnlineState_t ONLINE_STATE_ONLINE = new OnlineState_t("ONLINE_STATE_ONLINE");
  public final static OnlineState_t ONLINE_STATE_GOING_ONLINE = new OnlineState_t("ONLINE_STATE_GOING_ONLINE");
  public final static OnlineState_t ONLINE_STATE_GOING_OFFLINE = new OnlineState_t("ONLINE_STATE_GOING_OFFLINE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static OnlineState_t swigToEnum(int swigValue) {
    // A code that equals its array position is returned directly, so 2 gives
    // ONLINE_STATE_GOING_ONLINE; any other code is found by scanning, and an unknown code such as
    // 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + OnlineState_t.class + " with value " + swigValue);
  }

  private OnlineState_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private OnlineState_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private OnlineState_t(String swigName, OnlineState_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static OnlineState_t[] swigValues = { ONLINE_STATE_OFFLINE, ONLINE_STATE_ONLINE, ONLINE_STATE_GOING_ONLINE, ONLINE_STATE_GOING_OFFLINE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
