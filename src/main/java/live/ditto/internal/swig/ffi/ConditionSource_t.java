/*
 * Defines four connection-condition sources as typesafe constants, numbered 0 to 3 in declaration
 * order because each uses the name-only constructor. swigValue gives the integer for native calls,
 * and swigToEnum maps an integer back or throws IllegalArgumentException when none matches.
 */
package live.ditto.internal.swig.ffi;

public final class ConditionSource_t {
  /**
   * swigNext still holds its default of 0 here, so BLUETOOTH gets 0, TCP 1, AWDL 2 and MDNS 3.
   */
  public final static ConditionSource_t CONDITION_SOURCE_BLUETOOTH = new ConditionSource_t("CONDITION_SOURCE_BLUETOOTH");
  public final static ConditionSource_t CONDITION_SOURCE_TCP = new ConditionSource_t("CONDITION_SOURCE_TCP");
  public final static ConditionSource_t CONDITION_SOURCE_AWDL = new ConditionSource_t("CONDITION_SOURCE_AWDL");
  public final static ConditionSource_t CONDITION_SOURCE_MDNS = new ConditionSource_t("CONDITION_SOURCE_MDNS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Because values equal positions, the index shortcut returns at once for 0 through 3. An input
   * such as 4 or -1 fails the shortcut, finds nothing in the scan, and throws.
   */
  public static ConditionSource_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConditionSource_t.class + " with value " + swigValue);
  }

  private ConditionSource_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConditionSource_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConditionSource_t(String swigName, ConditionSource_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listed in declaration order, which matches each constant's value to its index.
   */
  private static ConditionSource_t[] swigValues = { CONDITION_SOURCE_BLUETOOTH, CONDITION_SOURCE_TCP, CONDITION_SOURCE_AWDL, CONDITION_SOURCE_MDNS };
  /**
   * This initializer runs after the constants are built, so resetting to 0 leaves their values
   * unchanged.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
