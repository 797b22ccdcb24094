/*
 * Maps the four native connection states to Java constants numbered 0 to 3 in declaration order,
 * and turns integers from native calls back into those constants.
 */
package live.ditto.internal.swig.ffi;

public final class ConnectState_t {
  public static final ConnectState_t CONNECT_STATE_DISCONNECTED = new ConnectState_t("CONNECT_STATE_DISCONNECTED");
  public static final ConnectState_t CONNECT_STATE_CONNECTED = new ConnectState_t("CONNECT_STATE_CONNECTED");
  public static final ConnectState_t CONNECT_STATE_CONNECTING = new ConnectState_t("CONNECT_STATE_CONNECTING");
  public static final ConnectState_t CONNECT_STATE_DISCONNECTING = new ConnectState_t("CONNECT_STATE_DISCONNECTING");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ConnectState_t swigToEnum(int swigValue) {
    // Fast path: when a value equals its array position, as 2 does for CONNECT_STATE_CONNECTING,
    // indexing skips the scan. Otherwise every entry is checked, and a value such as 4 or -1
    // throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConnectState_t.class + " with value " + swigValue);
  }

  private ConnectState_t(String swigName) {
    this.swigName = swigName;
    // The constants run this constructor before the swigNext initializer below, so they start from
    // the default 0.
    this.swigValue = swigNext++;
  }

  private ConnectState_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConnectState_t(String swigName, ConnectState_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ConnectState_t[] swigValues = { CONNECT_STATE_DISCONNECTED, CONNECT_STATE_CONNECTED, CONNECT_STATE_CONNECTING, CONNECT_STATE_DISCONNECTING };
  /**
   * Static initializers run in text order, so this reset to 0 happens after the constants have
   * taken 0 to 3 and leaves them unchanged.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
