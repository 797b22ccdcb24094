/*
 * Runs a query over one collection inside a write transaction. A private
 * DittoPendingCursorOperation stores the limit, offset and sort and serves exec. update, remove
 * and evict instead call QueryOperator with those stored values, the transaction's Ditto handle
 * and its write transaction. Set limit, offset and sort before a write call, because each write
 * reads them when it is called.
 */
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
    /**
     * A reader for string-keyed maps, built from the transaction's mapper and shared by the cursor
     * and update.
     */
    private val objectReader = transaction.objectMapper.readerFor(object : TypeReference<Map<String, Any?>>() {})

    /**
     * Holds limit, offset and sort keys, and runs exec; the writes below read them from it.
     */
    private val cursor = DittoPendingCursorOperation(
        collectionName = collectionName,
        query = query,
        dittoHandleWrapper = transaction.dittoHandleWrapper,
        objectMapper = transaction.objectMapper,
        objectReader = objectReader
    )

    /**
     * Each setter returns this so calls chain, as in limit(10).offset(5).remove().
     */
    fun limit(limit: Int): DittoWriteTransactionPendingCursorOperation {
        cursor.limit(limit)
        return this
    }

    fun offset(offset: Int): DittoWriteTransactionPendingCursorOperation {
        cursor.offset(offset)
        return this
    }

    fun sort(query: String, direction: DittoSortDirection): DittoWriteTransactionPendingCursorOperation {
        cursor.sort(query, direction)
        return this
    }

    /**
     * exec goes through the cursor and is not given the transaction's writeTxn.
     */
    fun exec(): List<DittoDocument> {
        return cursor.exec()
    }

    /**
     * Uses the same query, order, limit and offset as exec, but runs against writeTxn so the
     * closure's changes join the transaction.
     */
    fun update(closure: (List<DittoMutableDocument>) -> Unit): Map<String, List<DittoUpdateResult>> {
        return QueryOperator.update(
            query = query,
            collectionName = collectionName,
            orderDefinitions = cursor.orderDefinitions,
            limit = cursor.limit,
            offset = cursor.offset,
            dittoHandle = transaction.dittoHandleWrapper.handle!!,
            writeTxn = transaction.writeTxn,
            objectMapper = transaction.objectMapper,
            objectReader = objectReader,
            closure = closure
        )
    }

    fun remove(): List<String> {
        return QueryOperator.remove(
            query = query,
            collectionName = collectionName,
            orderDefinitions = cursor.orderDefinitions,
            limit = cursor.limit,
            offset = cursor.offset,
            dittoHandle = transaction.dittoHandleWrapper.handle!!,
            writeTxn = transaction.writeTxn
        )
    }

    fun evict(): List<String> {
        return QueryOperator.evict(
            query = query,
            collectionName = collectionName,
            orderDefinitions = cursor.orderDefinitions,
            limit = cursor.limit,
            offset = cursor.offset,
            dittoHandle = transaction.dittoHandleWrapper.handle!!,
            writeTxn = transaction.writeTxn
        )
    }
}
