package live.ditto

/**
 * Adapts a plain Kotlin function to the DittoSignalNextCallback interface.
 */
class SignalNextCallbackImp(innerSignalNext: () -> Unit) : DittoSignalNextCallback {
    private val innerSignalNext = innerSignalNext
    override fun signalNext() {
        innerSignalNext.invoke()
    }
}
