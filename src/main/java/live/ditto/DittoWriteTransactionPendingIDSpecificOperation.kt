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

    fun exec(): DittoDocument? =
        getDocumentPtr(docID, collectionName, transaction.dittoHandleWrapper.handle!!)?.let { DittoDocument(it, objectReader) }

    fun update(updater: (DittoMutableDocument?) -> Unit): List<DittoUpdateResult> =
        updateByID(collectionName, docID, transaction.dittoHandleWrapper.handle!!, transaction.writeTxn, transaction.objectMapper, objectReader, updater)

    fun remove(): Boolean = removeOrEvict(false)

    fun evict(): Boolean = removeOrEvict(true)

    private fun removeOrEvict(evict: Boolean): Boolean {
        val done = dittoffi.new_Ditto_BoolHandle()
        val handle = transaction.dittoHandleWrapper.handle!!
        wrapLMDB {
            if (evict) {
                dittoffi.ditto_collection_evict(handle, collectionName, transaction.writeTxn, docID, done)
            } else {
                dittoffi.ditto_collection_remove(handle, collectionName, transaction.writeTxn, docID, done)
            }
        }
        return dittoffi.Ditto_BoolHandle_value(done)
    }
}
