/*
 * Callback that receives the transaction to write in.
 */
package live.ditto

fun interface DittoWriteTransactionHandler {
    fun write(transaction: DittoWriteTransaction)
}
