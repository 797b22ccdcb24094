/*
 * Adapts a handler that needs a non-null next-signal function to a function type whose third
 * argument is nullable.
 */
package live.ditto

private class NextSignalEventForwarder(
    private val eventHandler: (
        List<DittoDocument>,
        DittoLiveQueryEvent,
        () -> Unit
    ) -> Unit
) : (
    List<DittoDocument>,
    DittoLiveQueryEvent,
    (() -> Unit)?
) -> Unit {
    override fun invoke(
        docs: List<DittoDocument>,
        ev: DittoLiveQueryEvent,
        signalNext: (() -> Unit)?
    ) {
        // The !! throws NullPointerException when signalNext arrives null, so eventHandler never
        // runs in that case.
        eventHandler.invoke(
            docs,
            ev,
            signalNext!!
        )
    }
}
