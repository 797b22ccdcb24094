/*
 * Like DittoSingleDocumentLiveQueryCallback, but update also receives a DittoSignalNextCallback
 * that the handler can invoke.
 */
package live.ditto

interface DittoSingleDocumentLiveQueryWithNextSignalCallback {
    fun update(
        document: DittoDocument?,
        event: DittoSingleDocumentLiveQueryEvent,
        nextSignal: DittoSignalNextCallback
    )
}
