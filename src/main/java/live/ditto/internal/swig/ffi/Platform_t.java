/*
 * Six fixed Java constants stand for the native platform codes, each holding a name and an int
 * code, and swigToEnum turns a code back into its constant.
 */
package live.ditto.internal.swig.ffi;

public final class Platform_t {
  /**
   * Codes come from swigNext in declaration order, so WINDOWS is 0 and UNKNOWN is 5; swigNext's
   * own initializer sets it back to 0 only after all six are built.
   */
  public final static Platform_t PLATFORM_WINDOWS = new Platform_t("PLATFORM_WINDOWS");
  public final static Platform_t PLATFORM_MAC = new Platform_t("PLATFORM_MAC");
  public final static Platform_t PLATFORM_IOS = new Platform_t("PLATFORM_IOS");
  public final static Platform_t PLATFORM_ANDROID = new Platform_t("PLATFORM_ANDROID");
  public final static Platform_t PLATFORM_LINUX = new Platform_t("PLATFORM_LINUX");
  public final static Platform_t PLATFORM_UNKNOWN = new Platform_t("PLATFORM_UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Platform_t swigToEnum(int swigValue) {
    // A code that matches its array position is looked up directly, and the loop covers any other
    // layout; a code outside 0..5, such as 6 or -1, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Platform_t.class + " with value " + swigValue);
  }

  private Platform_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Platform_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Platform_t(String swigName, Platform_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Platform_t[] swigValues = { PLATFORM_WINDOWS, PLATFORM_MAC, PLATFORM_IOS, PLATFORM_ANDROID, PLATFORM_LINUX, PLATFORM_UNKNOWN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
