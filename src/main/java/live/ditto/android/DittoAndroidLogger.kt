/*
 * Forwards each log call to the native ditto_log with the converted level, as "tag: message" plus
 * the error when one is given.
 */
package live.ditto.android

import live.ditto.DittoLogger
import live.ditto.LogLevel
import live.ditto.swig.ffi.dittoffi

object DittoAndroidLogger : DittoLogger {
    override fun log(logLevel: LogLevel, tag: String, message: String, error: Throwable?) {
        // Adds a period only when missing: "Started" becomes "Started.", while "Done." is kept.
        val endedMessage = if(message.endsWith(".")) {
            message
        }
        else {
            "${message}."
        }

        if(error != null) {
            dittoffi.ditto_log(logLevel.toCLogLevel(), "$tag: $endedMessage Error: $error.")
        }
        else {
            dittoffi.ditto_log(logLevel.toCLogLevel(), "$tag: $endedMessage")
        }
    }
}
