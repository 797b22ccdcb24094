/*
 * A result of a write transaction: an insertion, with the document ID and collection name.
 */
package live.ditto

sealed class DittoWriteTransactionResult {
    data class Inserted(val docID: String, val collectionName: String) : DittoWriteTransactionResult()
}
