/*
 * Narrows a DittoWriteTransaction to one collection name. Inserts go through a DittoCollection
 * built from the base transaction's site ID, handle wrapper, object mapper and write handle. Finds
 * return pending operations that carry the same base transaction.
 */
package live.ditto

class DittoScopedWriteTransaction(
    val baseTransaction: DittoWriteTransaction,
    val collectionName: String
) {
    @JvmOverloads
    fun <T : Any> insert(value: T, id: String? = null, isDefault: Boolean = false): String {
        val docID = DittoCollection(collectionName, baseTransaction.siteID, baseTransaction.dittoHandleWrapper, baseTransaction.objectMapper).insert(value, baseTransaction.writeTxn, id, isDefault)
        // Logs the insert in the base transaction's shared results list, so that list reflects
        // every scoped insert.
        baseTransaction.results.add(DittoWriteTransactionResult.Inserted(docID, collectionName))
        return docID
    }

    fun findByID(id: String): DittoWriteTransactionPendingIDSpecificOperation {
        return DittoWriteTransactionPendingIDSpecificOperation(collectionName, id, baseTransaction)
    }

    fun find(query: String): DittoWriteTransactionPendingCursorOperation {
        return DittoWriteTransactionPendingCursorOperation(collectionName, query, baseTransaction)
    }

    fun findAll(): DittoWriteTransactionPendingCursorOperation {
        // The query "true" matches every document.
        return DittoWriteTransactionPendingCursorOperation(collectionName, "true", baseTransaction)
    }
}
