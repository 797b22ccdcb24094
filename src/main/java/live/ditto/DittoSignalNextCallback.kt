/*
 * A single-method callback, usable as a lambda, whose signalNext takes no arguments and returns
 * nothing.
 */
package live.ditto

fun interface DittoSignalNextCallback {
    fun signalNext()
}
