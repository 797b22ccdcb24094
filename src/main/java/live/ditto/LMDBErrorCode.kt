/*
 * Names LMDB return codes for error messages and reads the native error message.
 */
package live.ditto

import live.ditto.internal.swig.ffi.dittoffi

/**
 * The LMDB return codes the SDK checks for.
 */
enum class LMDBErrorCode(val returnCode: Int) {
    NotFound(-30798)
}

/**
 * For -30798 this gives "LMDB error -30798 (NotFound). "; any other code is labelled Unknown.
 */
fun getFormattedLMDBErrorCode(returnCode: Int): String {
    val name = LMDBErrorCode.values().firstOrNull { it.returnCode == returnCode }?.name ?: "Unknown"
    return "LMDB error $returnCode ($name). "
}

/**
 * A null native message becomes an empty string.
 */
fun getFormattedErrorMessage(): String = dittoffi.ditto_error_message() ?: ""
