/*
 * Enum-like list of transport conditions whose ints are passed to native code. Each constant takes
 * the next value of a running counter in declaration order, so TRANSPORT_CONDITION_UNKNOWN is 0,
 * TRANSPORT_CONDITION_MDNS_FAILURE is 4 and TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE is 12.
 * swigValue sends the int to native calls, swigToEnum turns a native int back into its constant,
 * and toString returns the constant's name.
 */
package live.ditto.internal.swig.ffi;

public final class TransportCondition_t {
  public final static TransportCondition_t TRANSPORT_CONDITION_UNKNOWN = new TransportCondition_t("TRANSPORT_CONDITION_UNKNOWN");
  public final static TransportCondition_t TRANSPORT_CONDITION_OK = new TransportCondition_t("TRANSPORT_CONDITION_OK");
  public final static TransportCondition_t TRANSPORT_CONDITION_GENERIC_FAILURE = new TransportCondition_t("TRANSPORT_CONDITION_GENERIC_FAILURE");
  public final static TransportCondition_t TRANSPORT_CONDITION_APP_IN_BACKGROUND = new TransportCondition_t("TRANSPORT_CONDITION_APP_IN_BACKGROUND");
  public final static TransportCondition_t TRANSPORT_CONDITION_MDNS_FAILURE = new TransportCondition_t("TRANSPORT_CONDITION_MDNS_FAILURE");
  public final static TransportCondition_t TRANSPORT_CONDITION_TCP_LISTEN_FAILURE = new TransportCondition_t("TRANSPORT_CONDITION_TCP_LISTEN_FAILURE");
  public final static TransportCondition_t TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION = new TransportCondition_t("TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION");
  public final static TransportCondition_t TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION = new TransportCondition_t("TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION");
  public final static TransportCondition_t TRANSPORT_CONDITION_CANNOT_ESTABLISH_CONNECTION = new TransportCondition_t("TRANSPORT_CONDITION_CANNOT_ESTABLISH_CONNECTION");
  public final static TransportCondition_t TRANSPORT_CONDITION_BLE_DISABLED = new TransportCondition_t("TRANSPORT_CONDITION_BLE_DISABLED");
  public final static TransportCondition_t TRANSPORT_CONDITION_NO_BLE_HARDWARE = new TransportCondition_t("TRANSPORT_CONDITION_NO_BLE_HARDWARE");
  public final static TransportCondition_t TRANSPORT_CONDITION_WIFI_DISABLED = new TransportCondition_t("TRANSPORT_CONDITION_WIFI_DISABLED");
  public final static TransportCondition_t TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE = new TransportCondition_t("TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the direct index first, which works while values equal positions (7 returns
   * TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION), then falls back to a linear scan; a value
   * matching no constant, such as -1 or 13, throws IllegalArgumentException.
   */
  public static TransportCondition_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TransportCondition_t.class + " with value " + swigValue);
  }

  /**
   * Values come from swigNext, so inserting or reordering a constant above shifts the int of every
   * constant after it.
   */
  private TransportCondition_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private TransportCondition_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TransportCondition_t(String swigName, TransportCondition_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialize in textual order: the constants above read swigNext at its default 0
   * before the reset on the next line runs, and this array is built after them, so it holds no
   * nulls.
   */
  private static TransportCondition_t[] swigValues = { TRANSPORT_CONDITION_UNKNOWN, TRANSPORT_CONDITION_OK, TRANSPORT_CONDITION_GENERIC_FAILURE, TRANSPORT_CONDITION_APP_IN_BACKGROUND, TRANSPORT_CONDITION_MDNS_FAILURE, TRANSPORT_CONDITION_TCP_LISTEN_FAILURE, TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION, TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION, TRANSPORT_CONDITION_CANNOT_ESTABLISH_CONNECTION, TRANSPORT_CONDITION_BLE_DISABLED, TRANSPORT_CONDITION_NO_BLE_HARDWARE, TRANSPORT_CONDITION_WIFI_DISABLED, TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE };
  private static int swigNext = 0;
  /**
   * Fixed at construction and used as the lookup key in swigToEnum.
   */
  private final int swigValue;
  private final String swigName;
}
