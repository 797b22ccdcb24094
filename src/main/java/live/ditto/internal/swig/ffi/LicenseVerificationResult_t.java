/*
 * Maps native license verification outcomes to four Java constants whose integer values are read
 * from the native library at class load, and converts such integers back into constants.
 */
package live.ditto.internal.swig.ffi;

public final class LicenseVerificationResult_t {
  /**
   * Each value comes from a dittoffiJNI getter, so initializing this class needs the native
   * library loaded. The explicit-value constructor is used, so these numbers do not come from
   * swigNext.
   */
  public static final LicenseVerificationResult_t LICENSE_VERIFICATION_RESULT_LICENSE_OK = new LicenseVerificationResult_t("LICENSE_VERIFICATION_RESULT_LICENSE_OK", dittoffiJNI.LICENSE_VERIFICATION_RESULT_LICENSE_OK_get());
  public static final LicenseVerificationResult_t LICENSE_VERIFICATION_RESULT_VERIFICATION_FAILED = new LicenseVerificationResult_t("LICENSE_VERIFICATION_RESULT_VERIFICATION_FAILED", dittoffiJNI.LICENSE_VERIFICATION_RESULT_VERIFICATION_FAILED_get());
  public static final LicenseVerificationResult_t LICENSE_VERIFICATION_RESULT_LICENSE_EXPIRED = new LicenseVerificationResult_t("LICENSE_VERIFICATION_RESULT_LICENSE_EXPIRED", dittoffiJNI.LICENSE_VERIFICATION_RESULT_LICENSE_EXPIRED_get());
  public static final LicenseVerificationResult_t LICENSE_VERIFICATION_RESULT_UNSUPPORTED_FUTURE_VERSION = new LicenseVerificationResult_t("LICENSE_VERIFICATION_RESULT_UNSUPPORTED_FUTURE_VERSION", dittoffiJNI.LICENSE_VERIFICATION_RESULT_UNSUPPORTED_FUTURE_VERSION_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LicenseVerificationResult_t swigToEnum(int swigValue) {
    // The index fast path hits only when a native value equals its array position. Otherwise the
    // linear scan matches by value, and an unknown value throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LicenseVerificationResult_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LicenseVerificationResult_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private LicenseVerificationResult_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Sets swigNext for any later constant given without a value; the swigNext initializer runs
    // after all four constants and resets it to 0.
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LicenseVerificationResult_t(String swigName, LicenseVerificationResult_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Scan order for swigToEnum: if the native side gave two constants the same value, the earlier
   * one here would be returned.
   */
  private static LicenseVerificationResult_t[] swigValues = { LICENSE_VERIFICATION_RESULT_LICENSE_OK, LICENSE_VERIFICATION_RESULT_VERIFICATION_FAILED, LICENSE_VERIFICATION_RESULT_LICENSE_EXPIRED, LICENSE_VERIFICATION_RESULT_UNSUPPORTED_FUTURE_VERSION };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
