package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CWriteTransaction
import live.ditto.internal.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.internal.swig.ffi.dittoffi

/**
 * Operations on the one document with the given `_id`. Subscriptions, live queries, remove and
 * evict run a query on that `_id`.
 */
class DittoPendingIDSpecificOperation internal constructor(
    val collectionName: String,
    val docID: String,
    private val dittoHandleWrapper: DittoHandleWrapper,
    private val objectMapper: ObjectMapper,
    private val objectReader: ObjectReader
) {
    private val cursor = DittoPendingCursorOperation(
        collectionName, idQuery(docID), dittoHandleWrapper, objectMapper, objectReader
    )

    fun exec(): DittoDocument? =
        getDocumentPtr(docID, collectionName, dittoHandleWrapper.handle!!)?.let { DittoDocument(it, objectReader) }

    fun update(updater: (DittoMutableDocument?) -> Unit): List<DittoUpdateResult> {
        var results: List<DittoUpdateResult> = emptyList()
        commit({ writeTxn ->
            results = updateByID(collectionName, docID, dittoHandleWrapper.handle!!, writeTxn, objectMapper, objectReader, updater)
        }, dittoHandleWrapper.handle!!)
        return results
    }

    fun update(updater: DittoSingleMutableDocumentUpdater): List<DittoUpdateResult> =
        update { doc -> updater.update(doc) }

    fun remove(): Boolean = cursor.remove().isNotEmpty()

    fun evict(): Boolean = cursor.evict().isNotEmpty()

    fun subscribe(): DittoSubscription = cursor.subscribe()

    fun observe(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent) -> Unit): DittoLiveQuery =
        cursor.observe { docs, event -> eventHandler(docs.firstOrNull(), singleEvent(event)) }

    fun observeLocal(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent) -> Unit): DittoLiveQuery =
        cursor.observeLocal { docs, event -> eventHandler(docs.firstOrNull(), singleEvent(event)) }

    fun observeWithNextSignal(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent, () -> Unit) -> Unit): DittoLiveQuery =
        cursor.observeWithNextSignal { docs, event, signalNext -> eventHandler(docs.firstOrNull(), singleEvent(event), signalNext) }

    fun observeLocalWithNextSignal(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent, () -> Unit) -> Unit): DittoLiveQuery =
        cursor.observeLocalWithNextSignal { docs, event, signalNext -> eventHandler(docs.firstOrNull(), singleEvent(event), signalNext) }

    fun observe(callback: DittoSingleDocumentLiveQueryCallback): DittoLiveQuery =
        observe { doc, event -> callback.update(doc, event) }

    fun observeLocal(callback: DittoSingleDocumentLiveQueryCallback): DittoLiveQuery =
        observeLocal { doc, event -> callback.update(doc, event) }

    fun observeWithNextSignal(callback: DittoSingleDocumentLiveQueryWithNextSignalCallback): DittoLiveQuery =
        observeWithNextSignal { doc, event, signalNext -> callback.update(doc, event, wrapSignalNext(signalNext)) }

    fun observeLocalWithNextSignal(callback: DittoSingleDocumentLiveQueryWithNextSignalCallback): DittoLiveQuery =
        observeLocalWithNextSignal { doc, event, signalNext -> callback.update(doc, event, wrapSignalNext(signalNext)) }

    private fun singleEvent(event: DittoLiveQueryEvent) =
        DittoSingleDocumentLiveQueryEvent(event is DittoLiveQueryEvent.Initial, (event as? DittoLiveQueryEvent.Update)?.oldDocuments?.firstOrNull())
}

/**
 * The query that matches only the document with this `_id`.
 */
internal fun idQuery(docID: String) = "_id == '${docID.replace("\\", "\\\\").replace("'", "\\'")}'"

/**
 * Runs the updater on the document, or on null when there is none, and writes the document back
 * in writeTxn.
 */
internal fun updateByID(
    collectionName: String,
    docID: String,
    dittoHandle: SWIGTYPE_p_Ditto,
    writeTxn: SWIGTYPE_p_CWriteTransaction,
    objectMapper: ObjectMapper,
    objectReader: ObjectReader,
    updater: (DittoMutableDocument?) -> Unit
): List<DittoUpdateResult> {
    val document = getDocumentPtr(docID, collectionName, dittoHandle)?.let { DittoMutableDocument(it, objectMapper, objectReader) }
    updater(document)
    if (document == null) return emptyList()
    wrapLMDB { dittoffi.ditto_collection_update(dittoHandle, collectionName, writeTxn, document.docPtr) }
    return document.results
}
