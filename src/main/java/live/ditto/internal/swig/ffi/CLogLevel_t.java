/*
 * Defines five logging levels as typesafe constants. Only the first one reads its integer from
 * dittoffiJNI; each later one takes the previous value plus one through swigNext. swigValue passes
 * the integer to native code, and swigToEnum turns an integer back into a constant or throws
 * IllegalArgumentException.
 */
package live.ditto.internal.swig.ffi;

public final class CLogLevel_t {
  public final static CLogLevel_t C_LOG_LEVEL_ERROR = new CLogLevel_t("C_LOG_LEVEL_ERROR", dittoffiJNI.C_LOG_LEVEL_ERROR_get());
  /**
   * Name-only constructors number consecutively: if the error value were 1, WARNING, INFO, DEBUG
   * and VERBOSE would get 2, 3, 4 and 5.
   */
  public final static CLogLevel_t C_LOG_LEVEL_WARNING = new CLogLevel_t("C_LOG_LEVEL_WARNING");
  public final static CLogLevel_t C_LOG_LEVEL_INFO = new CLogLevel_t("C_LOG_LEVEL_INFO");
  public final static CLogLevel_t C_LOG_LEVEL_DEBUG = new CLogLevel_t("C_LOG_LEVEL_DEBUG");
  public final static CLogLevel_t C_LOG_LEVEL_VERBOSE = new CLogLevel_t("C_LOG_LEVEL_VERBOSE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index shortcut only hits when values equal positions. With the values 1 to 5, input 3
   * finds DEBUG (4) at index 3, fails the check, and the scan then returns INFO.
   */
  public static CLogLevel_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CLogLevel_t.class + " with value " + swigValue);
  }

  private CLogLevel_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Seeds swigNext, which the following name-only constants use.
   */
  private CLogLevel_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CLogLevel_t(String swigName, CLogLevel_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static CLogLevel_t[] swigValues = { C_LOG_LEVEL_ERROR, C_LOG_LEVEL_WARNING, C_LOG_LEVEL_INFO, C_LOG_LEVEL_DEBUG, C_LOG_LEVEL_VERBOSE };
  /**
   * Static initializers run in textual order, so this reset happens after every constant has been
   * numbered and does not change any of them.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
