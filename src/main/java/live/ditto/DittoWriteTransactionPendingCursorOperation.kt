package live.ditto

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Like [DittoPendingCursorOperation], but update, remove and evict join the transaction.
 */
class DittoWriteTransactionPendingCursorOperation(
    val collectionName: String,
    val query: String,
    private val transaction: DittoWriteTransaction
) {
    private val objectReader = transaction.objectMapper.readerFor(object : TypeReference<Map<String, Any?>>() {})
    private val cursor = DittoPendingCursorOperation(collectionName, query, transaction.dittoHandleWrapper, transaction.objectMapper, objectReader)

    fun limit(limit: Int) = apply { cursor.limit(limit) }

    fun offset(offset: Int) = apply { cursor.offset(offset) }

    fun sort(query: String, direction: DittoSortDirection) = apply { cursor.sort(query, direction) }

    fun exec(): List<DittoDocument> = cursor.exec()

    fun update(closure: (List<DittoMutableDocument>) -> Unit): Map<String, List<DittoUpdateResult>> =
        QueryOperator.update(query, collectionName, cursor.orderDefinitions, cursor.limit, cursor.offset, transaction.dittoHandleWrapper.handle!!, transaction.writeTxn, transaction.objectMapper, objectReader, closure)

    fun remove(): List<String> =
        QueryOperator.remove(query, collectionName, cursor.orderDefinitions, cursor.limit, cursor.offset, transaction.dittoHandleWrapper.handle!!, transaction.writeTxn)

    fun evict(): List<String> =
        QueryOperator.evict(query, collectionName, cursor.orderDefinitions, cursor.limit, cursor.offset, transaction.dittoHandleWrapper.handle!!, transaction.writeTxn)
}
