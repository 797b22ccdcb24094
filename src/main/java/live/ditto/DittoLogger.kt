package live.ditto

import java.io.IOException

import live.ditto.internal.swig.ffi.CLogLevel_t
import live.ditto.internal.swig.ffi.LoggerCb
import live.ditto.internal.swig.ffi.dittoffi

/**
 * Logging Settings
 */
object DittoLogger : LoggerCb() {

    // Initialises the native logger.
    init {
        // Runs once, the first time DittoLogger is used, so the native logger is set up before any
        // other setting below reaches it.
        dittoffi.ditto_logger_init()
    }

    @JvmStatic
    fun setLogFile(logFile: String?) {
        val status = dittoffi.ditto_logger_set_log_file(logFile)
        // The native call reports failure by returning -1, and the details are read separately
        // through ditto_error_message().
        if (status.toInt() == -1) {
            val errMsg = dittoffi.ditto_error_message()
            throw IOException("Failed to set the logfile to `$logFile`: $errMsg")
        }
    }

    /**
     * Enable or disable the logger globally.
     */
    @JvmStatic
    var enabled: Boolean
        get() {
            return dittoffi.ditto_logger_enabled_get()
        }
        set(newValue) {
            dittoffi.ditto_logger_enabled(newValue)
        }

    /**
     * Set the lowest level to log - lower levels will be suppressed.
     */
    @JvmStatic
    var minimumLogLevel: DittoLogLevel
        get() {
            // Throws if the native layer returns a level that DittoLogLevel does not know.
            return DittoLogLevel.fromCLogLevel(dittoffi.ditto_logger_minimum_log_level_get())
        }
        set(newValue) {
            dittoffi.ditto_logger_minimum_log_level(newValue.toCLogLevel())
        }

    /**
     * Enable or disable the inclusion of emojis in log messages.
     */
    @JvmStatic
    var emojiLogLevelHeadingsEnabled: Boolean
        get() = dittoffi.ditto_logger_emoji_headings_enabled_get()
        set(newValue) {
            dittoffi.ditto_logger_emoji_headings_enabled(newValue)
        }

    private var logCb: ((DittoLogLevel, String) -> Unit)? = null

    /**
     * Set a custom logging callback.
     *
     * Calling this with a `null` callback will deregister the callback that was set.
     */
    @JvmStatic
    fun setCustomLogCallback(logCallback: ((DittoLogLevel, String) -> Unit)?) {
        // The lock keeps logCb and the native registration in step when several threads set or
        // clear the callback.
        synchronized(this) {
            if (logCallback != null) {
                // The callback is stored before registering, so native calls made during or after
                // registration find a non-null logCb.
                logCb = logCallback
                this.registerCustomLogCb()
            } else {
                // The native side is unregistered before logCb is cleared, so a late native call
                // never finds it null.
                this.unregisterCustomLogCb()
                logCb = null
            }
        }
    }

    /**
     * Set a custom logging callback.
     */
    @JvmStatic
    fun setCustomLogCallback(logCb: DittoLogCallback) {
        // Wraps the Java-friendly interface in the function-typed overload so both share the same
        // registration path. The nullable type picks that overload: a lambda passed directly would
        // pick this one again.
        val callback: ((DittoLogLevel, String) -> Unit)? = { logLevel, msg -> logCb.log(logLevel, msg) }
        setCustomLogCallback(callback)
    }

    // Overrides swig-generated code of class LoggerCb for calling FFI custom log cb correctly
    override fun ffiCustomLog(
        cLogLevel: CLogLevel_t,
        msg: String,
    ) {
        // Relies on the native side calling this only while a callback is registered; if logCb is
        // null, the !! throws.
        logCb!!(DittoLogLevel.fromCLogLevel(cLogLevel), msg)
    }
}
