/*
 * Three Java constants stand for the native query-compile results, with codes read from the native
 * library when the class loads; swigToEnum maps a code back to its constant.
 */
package live.ditto.internal.swig.ffi;

public final class QueryCompileResult_t {
  /**
   * Each code comes from a native getter, and the two-argument constructor sets swigNext to that
   * code plus one.
   */
  public final static QueryCompileResult_t QUERY_COMPILE_RESULT_SUCCESS = new QueryCompileResult_t("QUERY_COMPILE_RESULT_SUCCESS", dittoffiJNI.QUERY_COMPILE_RESULT_SUCCESS_get());
  public final static QueryCompileResult_t QUERY_COMPILE_RESULT_INVALID_INPUT = new QueryCompileResult_t("QUERY_COMPILE_RESULT_INVALID_INPUT", dittoffiJNI.QUERY_COMPILE_RESULT_INVALID_INPUT_get());
  public final static QueryCompileResult_t QUERY_COMPILE_RESULT_COMPILE_FAILED = new QueryCompileResult_t("QUERY_COMPILE_RESULT_COMPILE_FAILED", dittoffiJNI.QUERY_COMPILE_RESULT_COMPILE_FAILED_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static QueryCompileResult_t swigToEnum(int swigValue) {
    // The direct index works only when a native code equals its position in swigValues, such as
    // SUCCESS at 0; any other code falls back to the scan, and a code that none of the three has
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + QueryCompileResult_t.class + " with value " + swigValue);
  }

  private QueryCompileResult_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private QueryCompileResult_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private QueryCompileResult_t(String swigName, QueryCompileResult_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static QueryCompileResult_t[] swigValues = { QUERY_COMPILE_RESULT_SUCCESS, QUERY_COMPILE_RESULT_INVALID_INPUT, QUERY_COMPILE_RESULT_COMPILE_FAILED };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
