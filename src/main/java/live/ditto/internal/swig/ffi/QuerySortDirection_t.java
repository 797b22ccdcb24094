/*
 * Two Java constants stand for the native sort directions, each with an int code, and swigToEnum
 * maps a code back to its constant.
 */
package live.ditto.internal.swig.ffi;

public final class QuerySortDirection_t {
  public final static QuerySortDirection_t QUERY_SORT_DIRECTION_ASCENDING = new QuerySortDirection_t("QUERY_SORT_DIRECTION_ASCENDING", dittoffiJNI.QUERY_SORT_DIRECTION_ASCENDING_get());
  /**
   * DESCENDING has no native getter. It takes swigNext, which ASCENDING's constructor set to its
   * code plus one, so an ascending code of 0 gives descending 1.
   */
  public final static QuerySortDirection_t QUERY_SORT_DIRECTION_DESCENDING = new QuerySortDirection_t("QUERY_SORT_DIRECTION_DESCENDING");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static QuerySortDirection_t swigToEnum(int swigValue) {
    // A code equal to its array position resolves directly; any other code is scanned for, and an
    // unmatched code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + QuerySortDirection_t.class + " with value " + swigValue);
  }

  private QuerySortDirection_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private QuerySortDirection_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private QuerySortDirection_t(String swigName, QuerySortDirection_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static QuerySortDirection_t[] swigValues = { QUERY_SORT_DIRECTION_ASCENDING, QUERY_SORT_DIRECTION_DESCENDING };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
