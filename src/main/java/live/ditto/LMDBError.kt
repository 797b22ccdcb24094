/*
 * Wraps a non-zero LMDB return code as a Throwable with a formatted message.
 */
package live.ditto

data class LMDBError(
    val returnCode: Int
): Throwable() {

    override fun getLocalizedMessage(): String =
            "${getFormattedLMDBErrorCode(returnCode)}${getFormattedErrorMessage()}"
}
