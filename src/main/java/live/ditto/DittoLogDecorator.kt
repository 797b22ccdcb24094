package live.ditto

/**
 * An interface for handling decorated log messages.
 */
fun interface DittoLogDecorator {
    /**
     * Receives the tag and the optional Throwable unchanged, unlike DittoLogCallback.
     */
    fun log(logLevel: DittoLogLevel, tag: String, message: String, error: Throwable?)
}
