/*
 * Turns a DittoLiveQueryWithNextSignalCallback into a Kotlin function value. It passes documents
 * and event straight through and wraps the raw signalNext with wrapSignalNext.
 */
package live.ditto

private class ObserveLocalWithNextSignalAdapter(
    private val callback: DittoLiveQueryWithNextSignalCallback
) : (
    List<DittoDocument>,
    DittoLiveQueryEvent,
    () -> Unit
) -> Unit {
    override fun invoke(
        docs: List<DittoDocument>,
        event: DittoLiveQueryEvent,
        signalNext: () -> Unit
    ) {
        callback.update(docs, event, wrapSignalNext(signalNext))
    }
}
