/*
 * Builds a query over one named collection and runs it in several ways: a one-shot read, live
 * observation with or without a subscription, and updates, removals or evictions inside a write
 * transaction. The builder methods change limit, offset and sort order on this same instance and
 * return it, so they must be called before the terminal method that reads them. A read compiles
 * the query into a native expression handle and steps a document handle through a read-transaction
 * filter. Writes run a QueryOperator call inside commit, and all public observe variants go
 * through one private observe that builds a DittoLiveQuery.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.COrderDefinition_t
import live.ditto.internal.swig.ffi.LiveQueryAvailability_t
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CDocument
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CWriteTransaction
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CCompiledQuery
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CQueryFilter
import live.ditto.internal.swig.ffi.dittoffi

class DittoPendingCursorOperation internal constructor(
    val collectionName: String,
    val query: String,
    private val dittoHandleWrapper: DittoHandleWrapper,
    private val objectMapper: ObjectMapper,
    private val objectReader: ObjectReader
) {
    /**
     * Starts at -1 and is passed unchanged to native reads, live queries and writes; nothing here
     * checks whether it is negative or zero.
     */
    var limit: Int = -1
    var offset: Int = 0
    /**
     * Each sort call appends one entry and none is ever removed here, so calling sort twice gives
     * two keys in call order.
     */
    var orderDefinitions: MutableList<COrderDefinition_t> = mutableListOf()

    fun limit(limit: Int): DittoPendingCursorOperation {
        this.limit = limit
        return this
    }

    /**
     * The expression is compiled into a new native handle, and that handle's value becomes the
     * projection; if compileQuery throws, nothing is appended and the chain stops.
     */
    fun sort(query: String, direction: DittoSortDirection): DittoPendingCursorOperation {
        val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
        compileQuery(query, queryPtr)

        val orderDefinition = COrderDefinition_t()
        orderDefinition.projection = dittoffi.Ditto_ExpressionHandle_value(queryPtr)
        orderDefinition.direction = querySortDirectionFromSortDirection(direction)

        orderDefinitions.add(orderDefinition)
        return this
    }

    fun offset(offset: Int): DittoPendingCursorOperation {
        this.offset = offset
        return this
    }

    /**
     * Only the query text and collection name reach the subscription, so limit, offset and sort
     * order do not narrow what is subscribed.
     */
    fun subscribe(): DittoSubscription {
        return DittoSubscription(
            query = this.buildQuery(),
            collectionName = collectionName,
            dittoHandleWrapper = dittoHandleWrapper,
        )
    }

    fun exec(): List<DittoDocument> {
        val query = buildQuery()
        return iterate(query)
    }


    /**
     * ALWAYS availability delivers events without waiting for a signal, so the third callback
     * argument is ignored; a subscription is created first, so matching remote data is also
     * requested.
     */
    fun observe(eventHandler: (List<DittoDocument>, DittoLiveQueryEvent) -> Unit): DittoLiveQuery {
        return observe(
            subscription = subscribe(),
            availability = LiveQueryAvailability_t.LIVE_QUERY_AVAILABILITY_ALWAYS
        ) { docs, liveQueryEvent, _ ->
            eventHandler(docs, liveQueryEvent)
        }
    }

    /**
     * A null subscription means only documents already stored locally are observed.
     */
    fun observeLocal(eventHandler: (List<DittoDocument>, DittoLiveQueryEvent) -> Unit): DittoLiveQuery {
        return observe(
            subscription = null,
            availability = LiveQueryAvailability_t.LIVE_QUERY_AVAILABILITY_ALWAYS
        ) { docs, liveQueryEvent, _ ->
            eventHandler(docs, liveQueryEvent)
        }
    }


    /**
     * In WHEN_SIGNALLED mode the !! assumes the live query always passes a signal function; a null
     * would throw NullPointerException inside the callback.
     */
    fun observeWithNextSignal(eventHandler: (List<DittoDocument>, DittoLiveQueryEvent, () -> Unit) -> Unit): DittoLiveQuery {
        return observe(
            subscription = subscribe(),
            availability = LiveQueryAvailability_t.LIVE_QUERY_AVAILABILITY_WHEN_SIGNALLED
        ) { docs, liveQueryEvent, signalNext ->
            eventHandler(docs, liveQueryEvent, signalNext!!)
        }
    }

    fun observeLocalWithNextSignal(eventHandler: (List<DittoDocument>, DittoLiveQueryEvent, () -> Unit) -> Unit): DittoLiveQuery {
        return observe(
            subscription = null,
            availability = LiveQueryAvailability_t.LIVE_QUERY_AVAILABILITY_WHEN_SIGNALLED
        ) { docs, liveQueryEvent, signalNext ->
            eventHandler(docs, liveQueryEvent, signalNext!!)
        }
    }

    /**
     * Lets callers pass callback interfaces instead of Kotlin lambdas; each interface call is
     * adapted to the matching lambda overload.
     */
    fun observe(callback: DittoLiveQueryCallback): DittoLiveQuery {
        return observe { docs, event -> callback.update(docs, event) }
    }

    fun observeLocal(callback: DittoLiveQueryCallback): DittoLiveQuery {
        return observeLocal { docs, event -> callback.update(docs, event) }
    }

    fun observeWithNextSignal(callback: DittoLiveQueryWithNextSignalCallback): DittoLiveQuery {
        return observeWithNextSignal { docs, event, signalNext -> callback.update(docs, event, signalNext) }
    }

    fun observeLocalWithNextSignal(callback: DittoLiveQueryWithNextSignalCallback): DittoLiveQuery {
        return observeLocalWithNextSignal { docs, event, signalNext -> callback.update(docs, event, signalNext) }
    }


    /**
     * The result is written from inside the block that commit runs; if commit never calls that
     * block, the empty map is returned, and a null handle throws at either !!.
     */
    fun update(closure: (List<DittoMutableDocument>) -> Unit): Map<String, List<DittoUpdateResult>> {
        var results: Map<String, List<DittoUpdateResult>> = emptyMap()
        commit(fun(writeTxn: SWIGTYPE_p_CWriteTransaction) {
            results = QueryOperator.update(
                query = query,
                collectionName = collectionName,
                orderDefinitions = orderDefinitions,
                limit = limit,
                offset = offset,
                dittoHandle = dittoHandleWrapper.handle!!,
                writeTxn = writeTxn,
                objectMapper = objectMapper,
                objectReader = objectReader,
                closure = closure
            )
        }, dittoHandleWrapper.handle!!)
        return results
    }

    fun update(updater: DittoMutableDocumentsUpdater): Map<String, List<DittoUpdateResult>> {
        return update { docs -> updater.update(docs) }
    }

    /**
     * Follows the same pattern as update: the IDs are captured inside the commit block and default
     * to an empty list.
     */
    fun remove(): List<String> {
        var removedIDs: List<String> = emptyList()
        commit(fun(writeTxn: SWIGTYPE_p_CWriteTransaction) {
            removedIDs = QueryOperator.remove(
                query = query,
                collectionName = collectionName,
                orderDefinitions = orderDefinitions,
                limit = limit,
                offset = offset,
                dittoHandle = dittoHandleWrapper.handle!!,
                writeTxn = writeTxn
            )
        }, dittoHandleWrapper.handle!!)
        return removedIDs
    }

    /**
     * Uses the same capture pattern as remove, but calls QueryOperator.evict with the same query,
     * order, limit and offset.
     */
    fun evict(): List<String> {
        var evictedIDs: List<String> = emptyList()
        commit(fun(writeTxn: SWIGTYPE_p_CWriteTransaction) {
            evictedIDs = QueryOperator.evict(
                query = query,
                collectionName = collectionName,
                orderDefinitions = orderDefinitions,
                limit = limit,
                offset = offset,
                dittoHandle = dittoHandleWrapper.handle!!,
                writeTxn = writeTxn
            )
        }, dittoHandleWrapper.handle!!)
        return evictedIDs
    }

    /**
     * Returns the stored query text unchanged; the terminal methods all call this rather than
     * reading query directly.
     */
    private fun buildQuery(): String {
        return query
    }

    private fun iterate(query: String): List<DittoDocument> {
        val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
        val documentPtr = dittoffi.new_Ditto_DocumentHandle()

        val documents = mutableListOf<DittoDocument>()
        // Both handles are deleted when the walk ends, or when compiling or querying throws.
        try {
            compileQuery(query, queryPtr)
            // The do-while reads the document handle before the first condition check, which is
            // why the null check inside is needed; each check is given documentPtr, and the next
            // pass reads whatever it now holds.
            readTransactionQuery(queryPtr) { filter ->
                do {
                    val docPtr: SWIGTYPE_p_CDocument? = dittoffi.Ditto_DocumentHandle_value(documentPtr)

                    // The handle can be empty, e.g. before the first result is fetched
                    if (docPtr != null) {
                        val document = DittoDocument(value = docPtr, objectReader = objectReader)
                        documents.add(document)
                    }
                } while (queryFilterHasMoreResults(dittoHandleWrapper.handle!!, filter, documentPtr))
            }
        } finally {
            dittoffi.delete_Ditto_ExpressionHandle(queryPtr)
            dittoffi.delete_Ditto_DocumentHandle(documentPtr)
        }

        return documents
    }

    /**
     * Shared by all public observe variants: it takes the current limit, offset, sort list and
     * query at call time, so later builder calls do not affect a query already returned.
     */
    private fun observe(
        subscription: DittoSubscription?,
        availability: LiveQueryAvailability_t,
        eventHandler: (List<DittoDocument>, DittoLiveQueryEvent, (() -> Unit)?) -> Unit
    ): DittoLiveQuery {
        return DittoLiveQuery(
            query = this.buildQuery(),
            collectionName = collectionName,
            orderDefinitions = orderDefinitions,
            limit = limit,
            offset = offset,
            availability = availability,
            subscription = subscription,
            dittoHandleWrapper = dittoHandleWrapper,
            objectReader = objectReader,
            eventHandler = eventHandler
        )
    }


    /**
     * Supplies this instance's collection, sort list, limit and offset, so exec and the live and
     * write paths filter with the same settings.
     */
    private fun readTransactionQuery(
        compiledQueryPtr: SWIGTYPE_p_p_CCompiledQuery,
        block: (SWIGTYPE_p_p_CQueryFilter) -> Unit

    ) {
        readTransactionQueryFilter(
            compiledQueryPtr = compiledQueryPtr,
            collectionName = collectionName,
            orderDefinitions = orderDefinitions,
            limit = limit,
            offset = offset,
            dittoHandle = dittoHandleWrapper.handle!!,
            block = block
        )
    }
}
