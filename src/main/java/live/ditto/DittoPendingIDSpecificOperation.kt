/*
 * Reads, writes and observes the single document chosen by its ID. exec and update look the
 * document pointer up directly by ID. remove, evict, subscribe and every observe variant go
 * through a cursor built on an escaped `_id` query. Observers receive the first document of the
 * cursor's results, or null, with the event reduced to whether it is initial and the prior
 * document. updateByID is shared with the transaction variant, which passes in its own write
 * transaction.
 */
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
    /**
     * Built once at construction, so every cursor-backed call reuses the same `_id` query.
     */
    private val cursor = DittoPendingCursorOperation(
        collectionName = collectionName,
        query = idQuery(docID),
        dittoHandleWrapper = dittoHandleWrapper,
        objectMapper = objectMapper,
        objectReader = objectReader
    )

    /**
     * Returns null when no document has this ID, instead of throwing.
     */
    fun exec(): DittoDocument? {
        val docPtr = getDocumentPtr(
            docID = docID,
            collectionName = collectionName,
            dittoHandle = dittoHandleWrapper.handle!!
        ) ?: return null
        return DittoDocument(value = docPtr, objectReader = objectReader)
    }

    /**
     * Runs the updater inside commit, which hands this closure a write transaction. The results
     * are captured through a variable because commit's return value is not used here.
     */
    fun update(updater: (DittoMutableDocument?) -> Unit): List<DittoUpdateResult> {
        // Stays empty when no document matches, because updateByID then returns an empty list.
        var results: List<DittoUpdateResult> = emptyList()
        commit(fun(writeTxn: SWIGTYPE_p_CWriteTransaction) {
            results = updateByID(
                collectionName = collectionName,
                docID = docID,
                dittoHandle = dittoHandleWrapper.handle!!,
                writeTxn = writeTxn,
                objectMapper = objectMapper,
                objectReader = objectReader,
                updater = updater
            )
        }, dittoHandleWrapper.handle!!)
        return results
    }

    /**
     * Overload for Java callers that adapts the interface to the lambda form above.
     */
    fun update(updater: DittoSingleMutableDocumentUpdater): List<DittoUpdateResult> {
        return update { doc -> updater.update(doc) }
    }

    /**
     * True when the cursor's removal result is non-empty, meaning the `_id` query matched a
     * document.
     */
    fun remove(): Boolean {
        return cursor.remove().isNotEmpty()
    }

    fun evict(): Boolean {
        return cursor.evict().isNotEmpty()
    }

    fun subscribe(): DittoSubscription {
        return cursor.subscribe()
    }

    /**
     * firstOrNull hands the handler null when the query matches nothing.
     */
    fun observe(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent) -> Unit): DittoLiveQuery {
        return cursor.observe { docs, event ->
            eventHandler(docs.firstOrNull(), singleEvent(event))
        }
    }

    fun observeLocal(eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent) -> Unit): DittoLiveQuery {
        return cursor.observeLocal { docs, event ->
            eventHandler(docs.firstOrNull(), singleEvent(event))
        }
    }

    /**
     * signalNext is passed through unchanged, so the handler must call it before another event is
     * delivered.
     */
    fun observeWithNextSignal(
        eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent, () -> Unit) -> Unit
    ): DittoLiveQuery {
        return cursor.observeWithNextSignal { docs, event, signalNext ->
            eventHandler(docs.firstOrNull(), singleEvent(event), signalNext)
        }
    }

    fun observeLocalWithNextSignal(
        eventHandler: (DittoDocument?, DittoSingleDocumentLiveQueryEvent, () -> Unit) -> Unit
    ): DittoLiveQuery {
        return cursor.observeLocalWithNextSignal { docs, event, signalNext ->
            eventHandler(docs.firstOrNull(), singleEvent(event), signalNext)
        }
    }

    fun observe(callback: DittoSingleDocumentLiveQueryCallback): DittoLiveQuery {
        return observe { doc, event -> callback.update(doc, event) }
    }

    fun observeLocal(callback: DittoSingleDocumentLiveQueryCallback): DittoLiveQuery {
        return observeLocal { doc, event -> callback.update(doc, event) }
    }

    /**
     * wrapSignalNext turns the Kotlin function into the DittoSignalNextCallback object that Java
     * callers receive.
     */
    fun observeWithNextSignal(callback: DittoSingleDocumentLiveQueryWithNextSignalCallback): DittoLiveQuery {
        return observeWithNextSignal { doc, event, signalNext ->
            callback.update(doc, event, wrapSignalNext(signalNext))
        }
    }

    fun observeLocalWithNextSignal(callback: DittoSingleDocumentLiveQueryWithNextSignalCallback): DittoLiveQuery {
        return observeLocalWithNextSignal { doc, event, signalNext ->
            callback.update(doc, event, wrapSignalNext(signalNext))
        }
    }

    /**
     * The first old document of an update, if any, is the one this document had before it.
     */
    private fun singleEvent(event: DittoLiveQueryEvent): DittoSingleDocumentLiveQueryEvent {
        // An Update whose oldDocuments is [a] gives oldDocument a. An Update with no old
        // documents, and any Initial event, gives null.
        val update = event as? DittoLiveQueryEvent.Update
        return DittoSingleDocumentLiveQueryEvent(
            isInitial = event is DittoLiveQueryEvent.Initial,
            oldDocument = update?.oldDocuments?.firstOrNull()
        )
    }
}

/**
 * The query that matches only the document with this `_id`.
 */
internal fun idQuery(docID: String): String {
    // Backslashes and quotes are escaped so the ID stays one string literal.
    val escaped = docID.replace("\\", "\\\\").replace("'", "\\'")
    // Backslashes are doubled before quotes are escaped; in the other order, the backslash added
    // before each quote would be doubled again. For the ID it's, the query is _id == 'it\'s'.
    return "_id == '$escaped'"
}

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
    // getDocumentPtr takes only the Ditto handle, not writeTxn; a null pointer means no such
    // document exists.
    val docPtr = getDocumentPtr(
        docID = docID,
        collectionName = collectionName,
        dittoHandle = dittoHandle
    )
    if (docPtr == null) {
        // The updater still runs, receiving null, but nothing is written and the result list is
        // empty.
        updater(null)
        return emptyList()
    }

    val document = DittoMutableDocument(
        docPtr = docPtr,
        objectMapper = objectMapper,
        objectReader = objectReader
    )
    // The updater's changes collect in document.results and are written back with one collection
    // update inside writeTxn.
    updater(document)
    wrapLMDB { dittoffi.ditto_collection_update(dittoHandle, collectionName, writeTxn, document.docPtr) }
    return document.results
}
