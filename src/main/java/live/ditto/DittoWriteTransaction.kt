package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CWriteTransaction

/**
 * One write transaction across collections: everything done through [scoped] is committed
 * together when the write block returns.
 */
class DittoWriteTransaction internal constructor(
    internal val writeTxn: SWIGTYPE_p_CWriteTransaction,
    internal val dittoHandleWrapper: DittoHandleWrapper,
    internal val siteID: Long,
    internal val objectMapper: ObjectMapper
) {
    /**
     * Appended to while the transaction runs.
     */
    internal val results = mutableListOf<DittoWriteTransactionResult>()

    /**
     * Each call makes a new scoped view; all of them share this transaction.
     */
    fun scoped(collectionName: String): DittoScopedWriteTransaction = DittoScopedWriteTransaction(this, collectionName)

    /**
     * Returns a copy, so writes made later do not change a list already handed out.
     */
    fun getResults(): List<DittoWriteTransactionResult> = results.toList()
}
