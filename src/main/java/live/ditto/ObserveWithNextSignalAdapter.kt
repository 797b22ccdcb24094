/*
 * Exposes a DittoLiveQueryWithNextSignalCallback as a three-argument function. It forwards
 * documents and event unchanged, converting signalNext through wrapSignalNext before update.
 */
package live.ditto

private class ObserveWithNextSignalAdapter(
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
