/*
 * Maps the two live query availability modes to integers for native calls. Each constant takes the
 * next value from a counter when it is created, and swigToEnum turns an integer coming back from
 * native code into the matching constant.
 */
package live.ditto.internal.swig.ffi;

public final class LiveQueryAvailability_t {
  public final static LiveQueryAvailability_t LIVE_QUERY_AVAILABILITY_ALWAYS = new LiveQueryAvailability_t("LIVE_QUERY_AVAILABILITY_ALWAYS");
  public final static LiveQueryAvailability_t LIVE_QUERY_AVAILABILITY_WHEN_SIGNALLED = new LiveQueryAvailability_t("LIVE_QUERY_AVAILABILITY_WHEN_SIGNALLED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the integer as an array index first, which works while each value equals its position,
   * then scans every constant, and throws IllegalArgumentException when none match, for example
   * for 2 or -1.
   */
  public static LiveQueryAvailability_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LiveQueryAvailability_t.class + " with value " + swigValue);
  }

  private LiveQueryAvailability_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private LiveQueryAvailability_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private LiveQueryAvailability_t(String swigName, LiveQueryAvailability_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static LiveQueryAvailability_t[] swigValues = { LIVE_QUERY_AVAILABILITY_ALWAYS, LIVE_QUERY_AVAILABILITY_WHEN_SIGNALLED };
  /**
   * Static fields initialize in textual order, so the constants above take 0 and 1 from this
   * counter before this initializer resets it to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
