/*
 * Two-value enum-like type whose ints are passed to native code: WEB_SOCKET_MODE_ENABLED is 0 and
 * WEB_SOCKET_MODE_DISABLED is 1, assigned in declaration order. swigToEnum maps an int back to its
 * constant and toString gives the name.
 */
package live.ditto.internal.swig.ffi;

public final class WebSocketMode_t {
  public final static WebSocketMode_t WEB_SOCKET_MODE_ENABLED = new WebSocketMode_t("WEB_SOCKET_MODE_ENABLED");
  public final static WebSocketMode_t WEB_SOCKET_MODE_DISABLED = new WebSocketMode_t("WEB_SOCKET_MODE_DISABLED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Index lookup succeeds for 0 and 1; any other int also fails the scan and throws
   * IllegalArgumentException.
   */
  public static WebSocketMode_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + WebSocketMode_t.class + " with value " + swigValue);
  }

  private WebSocketMode_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private WebSocketMode_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private WebSocketMode_t(String swigName, WebSocketMode_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static WebSocketMode_t[] swigValues = { WEB_SOCKET_MODE_ENABLED, WEB_SOCKET_MODE_DISABLED };
  /**
   * Declared after the constants, so this reset runs once they have already taken 0 and 1.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
