package live.ditto

/**
 * SDK local logging methods.
 */
object DittoLog {

    /**
     * Every log call goes through this decorator, so replacing it redirects all output from e, w,
     * i, d and v.
     */
    var logDecorator: DittoLogDecorator = DefaultLogDecorator

    /**
     * Convenience method to log an error.
     */
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun e(tag: String, obj: Any, error: Throwable? = null) {
        // The level passed here is the only thing that tells the decorator this is an error, since
        // all five methods share the same path.
        processLogMessage(DittoLogLevel.ERROR, tag, obj, error)
    }

    /**
     * Convenience method to log a warning.
     */
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun w(tag:String, obj: Any, error: Throwable? = null) {
        processLogMessage(DittoLogLevel.WARNING, tag, obj, error)
    }

    /**
     * Convenience method to log info.
     */
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun i(tag:String, obj: Any, error: Throwable? = null) {
        processLogMessage(DittoLogLevel.INFO, tag, obj, error)
    }

    /**
     * Convenience method to log debug info.
     */
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun d(tag:String, obj: Any, error: Throwable? = null) {
        processLogMessage(DittoLogLevel.DEBUG, tag, obj, error)
    }

    /**
     * Convenience method to log verbose info.
     */
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun v(tag:String, obj: Any, error: Throwable? = null) {
        processLogMessage(DittoLogLevel.VERBOSE, tag, obj, error)
    }

    /**
     * The message is built with toString() before the decorator sees it, so an object's toString()
     * runs even if the decorator later drops the message.
     */
    private fun processLogMessage(logLevel: DittoLogLevel, tag: String, obj: Any, error: Throwable?) {
        val message = obj.toString()
        logDecorator.log(logLevel, tag, message, error)
    }
}
