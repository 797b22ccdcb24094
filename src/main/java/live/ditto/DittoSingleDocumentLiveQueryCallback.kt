/*
 * Receives one document, which may be null, together with the event for that update.
 */
package live.ditto

interface DittoSingleDocumentLiveQueryCallback {
    fun update(document: DittoDocument?, event: DittoSingleDocumentLiveQueryEvent)
}
