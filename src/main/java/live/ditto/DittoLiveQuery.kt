/*
 * Pairs an internal live query with its optional subscription, so a single close stops both.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectReader
import java.io.Closeable
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.COrderDefinition_t
import live.ditto.internal.swig.ffi.LiveQueryAvailability_t

/**
 * A running live query. Events reach the handler until [close] stops the query and its
 * subscription, if it has one.
 */
class DittoLiveQuery internal constructor(
    val query: String,
    val collectionName: String,
    orderDefinitions: List<COrderDefinition_t>,
    limit: Int,
    offset: Int,
    availability: LiveQueryAvailability_t,
    private val subscription: DittoSubscription?,
    dittoHandleWrapper: DittoHandleWrapper,
    objectReader: ObjectReader,
    eventHandler: (List<DittoDocument>, DittoLiveQueryEvent, (() -> Unit)?) -> Unit
) : Closeable {
    /**
     * All query parameters and the event handler go straight to InternalLiveQuery; this class
     * keeps it only to close it.
     */
    private val liveQuery = InternalLiveQuery(
        query, collectionName, orderDefinitions, limit, offset, availability, subscription,
        dittoHandleWrapper, objectReader, eventHandler
    )

    override fun close() {
        // The query stops first, then the subscription; when there is no subscription, that second
        // step is skipped.
        liveQuery.close()
        subscription?.close()
    }
}
