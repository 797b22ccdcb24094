/*
 * Registers a live query with the native store and forwards its results to a Kotlin handler. Setup
 * happens in the constructor, in this order: compile the query, pack the sort order into a native
 * array, register the query and read back its ID, free the temporary handles, check the ID, and
 * build the optional signal closure. It then calls retain() and starts the query. The native side
 * calls eventHandler, which turns each callback into an initial or update event for lqHandler.
 * close stops the query and calls release() at most once.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectReader

import java.io.Closeable
import java.lang.ref.WeakReference

import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.COrderDefinitionArray
import live.ditto.internal.swig.ffi.COrderDefinition_t
import live.ditto.internal.swig.ffi.LiveQueryAvailability_t
import live.ditto.internal.swig.ffi.LiveQueryHandlerRust
import live.ditto.internal.swig.ffi.c_cb_params_t
import live.ditto.internal.swig.ffi.dittoffi

/**
 * Plumbing to send data through to the provided lambda
 * (Note that this also takes a Closure in order to signal the next data)
 *
 * Also RAII, for when it drops
 */
internal class InternalLiveQuery(
    val query: String,
    val collectionName: String,
    private val orderDefinitions: List<COrderDefinition_t>,
    val limit: Int,
    val offset: Int,
    val availability: LiveQueryAvailability_t,
    private val subscription: DittoSubscription?,
    private val dittoHandleWrapper: DittoHandleWrapper,
    private val objectReader: ObjectReader,
    private val lqHandler: (List<DittoDocument>, DittoLiveQueryEvent, (() -> Unit)?) -> Unit
) : LiveQueryHandlerRust(), Closeable
{
    companion object {
        const val TAG = "DittoLiveQuery"
    }

    // Holds -1 until the ID returned by registration replaces it in init. close uses this ID to
    // stop the query.
    var id = -1

    private var closeCalled = false
    // Set only when availability is WHEN_SIGNALLED. It is handed to every lqHandler call, so the
    // handler can ask for the next batch of data.
    private val signalNextClosure: (() -> Unit)?

    init {
        val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
        compileQuery(query, queryPtr)

        // The array is sized to the list, and its length is passed again as a separate count in
        // the registration call.
        val array = COrderDefinitionArray(orderDefinitions.size)
        orderDefinitions.forEachIndexed { index, od ->
            array.setitem(index, od)
        }

        val idHandle = dittoffi.new_Ditto_U64Handle()

        // wrapLMDB throws a store error if registration returns a non-zero code, so the ID below
        // is read only after a successful registration.
        wrapLMDB(
            fn = {
                val handle = dittoHandleWrapper.handle!!
               registerLiveQuery(
                   handle,
                   collectionName,
                   dittoffi.Ditto_ExpressionHandle_value(queryPtr),
                   array.cast(),
                   orderDefinitions.count().toLong(),
                   limit,
                   offset.toLong(),
                   availability,
                   idHandle
               )
            })

        val lqID = dittoffi.Ditto_U64Handle_value(idHandle)
        // The registered query keeps what it needs, so both handles are deleted once the ID is read.
        dittoffi.delete_Ditto_U64Handle(idHandle)
        dittoffi.delete_Ditto_ExpressionHandle(queryPtr)
        id = lqID.toInt()

        DittoLog.d(TAG, "Live query for collection ${collectionName} with query ${query} has ID ${id}")

        // -1 is treated as an invalid ID and aborts construction before anything is started.
        if (id == -1) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.invalidLiveQueryID(id))
        }

        if (availability == LiveQueryAvailability_t.LIVE_QUERY_AVAILABILITY_WHEN_SIGNALLED) {
            // The closure holds only a weak reference, so a handler that keeps it does not keep
            // the wrapper alive. Once the wrapper is collected, calling the closure just logs.
            val weakDittoHandleWrapper = WeakReference(dittoHandleWrapper)
            signalNextClosure = {
                val wrapper = weakDittoHandleWrapper.get()
                if (wrapper != null) {
                    dittoffi.ditto_live_query_signal_available_next(wrapper.handle!!, lqID.toLong())
                } else {
                    DittoLog.d(TAG, "Weak DittoHandleWrapper is pointing to null")
                }
            }
        } else {
            signalNextClosure = null
        }

        // Runs before startLiveQuery and is paired with the release() in close.
        retain()

        wrapLMDB(
            fn = {
                val handle = dittoHandleWrapper.handle!!
                startLiveQuery(handle, lqID)
            })
    }

    override fun eventHandler(p: c_cb_params_t) {
        val docs = documentsFrom(p.documents, objectReader)

        // The initial event carries only the current documents, so the old documents and the index
        // lists are not read.
        if (p.is_initial) {
            lqHandler(docs, DittoLiveQueryEvent.Initial, signalNextClosure)
            return
        }

        val oldDocs = documentsFrom(p.old_documents, objectReader)
        val insertionIndexes = indexesFrom(p.insertions)
        val deletionIndexes = indexesFrom(p.deletions)
        val updateIndexes = indexesFrom(p.updates)
        val moveIndexes = indexesFrom(p.moves)
        // Move indexes arrive as a flat list of pairs. For example, [3, 0, 5, 2] becomes moves
        // (3→0) and (5→2).
        val moves = moveIndexes.chunked(2) {
            DittoLiveQueryMove(it[0].toInt(), it[1].toInt())
        }
        lqHandler(docs, DittoLiveQueryEvent.Update(oldDocs, insertionIndexes, deletionIndexes, updateIndexes, moves), signalNextClosure)
    }

    override fun close() {
        // The lock and the flag together make repeated or concurrent close calls stop and release
        // the query only once.
        synchronized(this) {
            if (!closeCalled) {
                closeCalled = true
                super.close()
                dittoffi.ditto_live_query_stop(dittoHandleWrapper.handle!!, id.toLong())
                release()
            }
        }
    }
}
