/*
 * Routes log calls into the native Ditto logger, converting the level with toCLogLevel and
 * prefixing the tag.
 */
package live.ditto.android

import live.ditto.DittoLogDecorator
import live.ditto.DittoLogLevel
import live.ditto.internal.swig.ffi.dittoffi

public object DittoAndroidLogDecorator : DittoLogDecorator {

    override fun log(logLevel: DittoLogLevel, tag: String, message: String, error: Throwable?) {
        // Adds a period only if missing, so "Ready" and "Ready." both become "Ready.".
        val newMessage = if (message.endsWith(".")) message else "$message."

        if (error == null) {
            dittoffi.ditto_log(logLevel.toCLogLevel(), "$tag: $newMessage")
        } else {
            dittoffi.ditto_log(logLevel.toCLogLevel(), "$tag: $newMessage Error: $error.")
        }
    }
}
