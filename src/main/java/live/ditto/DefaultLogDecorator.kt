package live.ditto

/**
 * Prints log lines to standard error until the kit sets the platform's decorator.
 */
object DefaultLogDecorator : DittoLogDecorator {
    override fun log(logLevel: DittoLogLevel, tag: String, message: String, error: Throwable?) {
        // The error text is appended only when error is not null.
        System.err.println("$logLevel $tag: $message" + (error?.let { " Error: $it" } ?: ""))
    }
}
