package live.ditto

/**
 * Call signalNext to ask for the next live query update.
 */
interface DittoSignalNextCallback {
    fun signalNext()
}
