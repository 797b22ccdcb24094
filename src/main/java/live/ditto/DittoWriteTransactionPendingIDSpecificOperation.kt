/*
 * Acts on one document by ID inside a write transaction. exec reads it directly, update reuses
 * updateByID with the transaction's writeTxn, and remove and evict call the native collection
 * functions with that same writeTxn.
 */
package live.ditto

import com.fasterxml.jackson.core.type.TypeReference
import live.ditto.internal.swig.ffi.dittoffi

/**
 * Like [DittoPendingIDSpecificOperation], but its writes join the transaction.
 */
class DittoWriteTransactionPendingIDSpecificOperation(
    val collectionName: String,
    val docID: String,
    private val transaction: DittoWriteTransaction
) {
    private val objectReader = transaction.objectMapper.readerFor(object : TypeReference<Map<String, Any?>>() {})

    fun exec(): DittoDocument? {
        val docPtr = getDocumentPtr(
            docID = docID,
            collectionName = collectionName,
            dittoHandle = transaction.dittoHandleWrapper.handle!!
        ) ?: return null
        return DittoDocument(value = docPtr, objectReader = objectReader)
    }

    /**
     * Unlike the non-transaction variant, no commit wraps this call; the changes are committed
     * with the rest of the transaction.
     */
    fun update(updater: (DittoMutableDocument?) -> Unit): List<DittoUpdateResult> {
        return updateByID(
            collectionName = collectionName,
            docID = docID,
            dittoHandle = transaction.dittoHandleWrapper.handle!!,
            writeTxn = transaction.writeTxn,
            objectMapper = transaction.objectMapper,
            objectReader = objectReader,
            updater = updater
        )
    }

    fun remove(): Boolean {
        return removeOrEvict(false)
    }

    fun evict(): Boolean {
        return removeOrEvict(true)
    }

    private fun removeOrEvict(evict: Boolean): Boolean {
        // A native bool handle receives the outcome, and its value after the call is what remove
        // or evict returns.
        val done = dittoffi.new_Ditto_BoolHandle()
        val handle = transaction.dittoHandleWrapper.handle!!
        wrapLMDB {
            // One helper serves both operations because the two native calls take the same
            // arguments.
            if (evict) {
                dittoffi.ditto_collection_evict(handle, collectionName, transaction.writeTxn, docID, done)
            } else {
                dittoffi.ditto_collection_remove(handle, collectionName, transaction.writeTxn, docID, done)
            }
        }
        return dittoffi.Ditto_BoolHandle_value(done)
    }
}
