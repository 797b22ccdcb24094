/*
 * Defines three Bluetooth LE data kinds as typesafe constants, each pairing a name with an integer
 * read from dittoffiJNI when the class loads. swigValue hands that integer to native calls, and
 * swigToEnum maps an integer back to its constant or throws IllegalArgumentException when no
 * constant holds it.
 */
package live.ditto.internal.swig.ffi;

public final class BleDataType_t {
  public final static BleDataType_t BLE_DATA_TYPE_ANNOUNCE = new BleDataType_t("BLE_DATA_TYPE_ANNOUNCE", dittoffiJNI.BLE_DATA_TYPE_ANNOUNCE_get());
  public final static BleDataType_t BLE_DATA_TYPE_MESH_DATA = new BleDataType_t("BLE_DATA_TYPE_MESH_DATA", dittoffiJNI.BLE_DATA_TYPE_MESH_DATA_get());
  public final static BleDataType_t BLE_DATA_TYPE_CONTROL = new BleDataType_t("BLE_DATA_TYPE_CONTROL", dittoffiJNI.BLE_DATA_TYPE_CONTROL_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * First treats the value as an array index, which succeeds when the values are 0, 1, 2 in
   * declaration order; otherwise it scans every constant. For example, 7 fails the bounds check
   * and, if no constant holds 7, the call throws.
   */
  public static BleDataType_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + BleDataType_t.class + " with value " + swigValue);
  }

  private BleDataType_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext one past this value, so a following name-only constructor would continue the
   * numbering from here.
   */
  private BleDataType_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private BleDataType_t(String swigName, BleDataType_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here must match declaration order for the index shortcut in swigToEnum to hit.
   */
  private static BleDataType_t[] swigValues = { BLE_DATA_TYPE_ANNOUNCE, BLE_DATA_TYPE_MESH_DATA, BLE_DATA_TYPE_CONTROL };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
