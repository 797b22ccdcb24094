/*
 * Adapts a Kotlin lambda to DittoSignalNextCallback, invoking it on each signalNext.
 */
package live.ditto

class SignalNextCallbackImp(private val innerSignalNext: () -> Unit) : DittoSignalNextCallback {
    override fun signalNext() {
        innerSignalNext.invoke()
    }
}
