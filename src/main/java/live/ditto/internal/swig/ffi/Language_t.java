/*
 * Maps six language identifiers to Java constants numbered 0 to 5 in declaration order, with
 * LANGUAGE_UNKNOWN as 5, and turns integers back into the matching constant.
 */
package live.ditto.internal.swig.ffi;

public final class Language_t {
  public static final Language_t LANGUAGE_SWIFT = new Language_t("LANGUAGE_SWIFT");
  public static final Language_t LANGUAGE_OBJECTIVE_C = new Language_t("LANGUAGE_OBJECTIVE_C");
  public static final Language_t LANGUAGE_C_PLUS_PLUS = new Language_t("LANGUAGE_C_PLUS_PLUS");
  public static final Language_t LANGUAGE_C_SHARP = new Language_t("LANGUAGE_C_SHARP");
  public static final Language_t LANGUAGE_JAVASCRIPT = new Language_t("LANGUAGE_JAVASCRIPT");
  public static final Language_t LANGUAGE_UNKNOWN = new Language_t("LANGUAGE_UNKNOWN");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Language_t swigToEnum(int swigValue) {
    // Values 0 to 5 hit the index fast path because each constant sits at its own number. Anything
    // else, such as 6, falls through the scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Language_t.class + " with value " + swigValue);
  }

  private Language_t(String swigName) {
    this.swigName = swigName;
    // swigNext still holds its default 0 when the constants are built, because its initializer
    // runs after them.
    this.swigValue = swigNext++;
  }

  private Language_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Language_t(String swigName, Language_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The array order matches the numbering, which is what lets the fast path in swigToEnum apply.
   */
  private static Language_t[] swigValues = { LANGUAGE_SWIFT, LANGUAGE_OBJECTIVE_C, LANGUAGE_C_PLUS_PLUS, LANGUAGE_C_SHARP, LANGUAGE_JAVASCRIPT, LANGUAGE_UNKNOWN };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
