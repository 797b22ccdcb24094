package live.ditto

import java.security.InvalidParameterException

import live.ditto.internal.swig.ffi.CLogLevel_t

/**
 * Specifies the possible log levels for Ditto logging.
 */
enum class DittoLogLevel(val value: Int) {
    /**
     * An error condition.
     */
    ERROR(1),

    /**
     * A warning condition.
     */
    WARNING(2),

    /**
     * A normal, but significant, condition.
     */
    INFO(3),

    /**
     * A debug-level condition.
     */
    DEBUG(4),

    /**
     * A very verbose, debug-level condition.
     */
    VERBOSE(5);

    /**
     * Must stay one-to-one with fromCLogLevel so that a level set through DittoLogger reads back
     * as the same value.
     */
    fun toCLogLevel(): CLogLevel_t =
        when (this) {
            ERROR -> CLogLevel_t.C_LOG_LEVEL_ERROR
            WARNING -> CLogLevel_t.C_LOG_LEVEL_WARNING
            INFO -> CLogLevel_t.C_LOG_LEVEL_INFO
            DEBUG -> CLogLevel_t.C_LOG_LEVEL_DEBUG
            VERBOSE -> CLogLevel_t.C_LOG_LEVEL_VERBOSE
        }

    companion object {
        @JvmStatic
        fun fromCLogLevel(cLogLevel: CLogLevel_t): DittoLogLevel =
            when (cLogLevel) {
                CLogLevel_t.C_LOG_LEVEL_ERROR -> ERROR
                CLogLevel_t.C_LOG_LEVEL_WARNING -> WARNING
                CLogLevel_t.C_LOG_LEVEL_INFO -> INFO
                CLogLevel_t.C_LOG_LEVEL_DEBUG -> DEBUG
                CLogLevel_t.C_LOG_LEVEL_VERBOSE -> VERBOSE
                else -> throw InvalidParameterException("Not a `CLogLevel_t`!")
            }
    }
}
