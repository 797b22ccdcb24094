package live.ditto

/**
 * A callback that receives log messages together with their log level.
 */
fun interface DittoLogCallback {
    /**
     * Receives only the level and the text; no tag or Throwable is passed through this interface.
     */
    fun log(logLevel: DittoLogLevel, message: String)
}
