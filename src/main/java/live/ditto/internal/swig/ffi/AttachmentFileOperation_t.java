/*
 * Enum-like class with two constants whose integer values cross the native boundary, and
 * swigToEnum maps an integer back to its constant or throws on unknown values.
 */
package live.ditto.internal.swig.ffi;

public final class AttachmentFileOperation_t {
  public final static AttachmentFileOperation_t ATTACHMENT_FILE_OPERATION_COPY = new AttachmentFileOperation_t("ATTACHMENT_FILE_OPERATION_COPY", dittoffiJNI.ATTACHMENT_FILE_OPERATION_COPY_get());
  /**
   * Built with no explicit value, so it takes swigNext, which the COPY constructor just set to
   * COPY's value plus one; if the native getter returned 3, MOVE gets 4.
   */
  public final static AttachmentFileOperation_t ATTACHMENT_FILE_OPERATION_MOVE = new AttachmentFileOperation_t("ATTACHMENT_FILE_OPERATION_MOVE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries direct indexing first, when a constant's value equals its array position, and falls back
   * to a linear scan; values 0 and 1 hit the index, while values 3 and 4 go through the scan.
   */
  public static AttachmentFileOperation_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AttachmentFileOperation_t.class + " with value " + swigValue);
  }

  private AttachmentFileOperation_t(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AttachmentFileOperation_t(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AttachmentFileOperation_t(String swigName, AttachmentFileOperation_t swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AttachmentFileOperation_t[] swigValues = { ATTACHMENT_FILE_OPERATION_COPY, ATTACHMENT_FILE_OPERATION_MOVE };
  /**
   * This initializer runs after both constants are built, resetting the counter to 0 once their
   * values are already fixed.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
