/*
 * These top-level helpers open, run and close native read and write transactions around caller
 * blocks. writeTransaction and readTransaction obtain a transaction through a temporary native
 * handle, which is deleted after its value is read. commitAndReturn and commit run a block inside
 * a new write transaction, then either commit it or roll it back and free it. read runs a block
 * and always frees the read transaction. readTransactionQueryFilter nests a query inside read and
 * frees the filter, the read transaction and then the compiled query.
 */
package live.ditto

import live.ditto.internal.swig.ffi.COrderDefinition_t
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CReadTransaction
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CWriteTransaction
import live.ditto.internal.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CCompiledQuery
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CQueryFilter
import live.ditto.internal.swig.ffi.dittoffi.Ditto_ExpressionHandle_value
import live.ditto.internal.swig.ffi.dittoffi.Ditto_ReadTransactionHandle_value
import live.ditto.internal.swig.ffi.dittoffi.Ditto_WriteTransactionHandle_value
import live.ditto.internal.swig.ffi.dittoffi.delete_Ditto_ReadTransactionHandle
import live.ditto.internal.swig.ffi.dittoffi.delete_Ditto_WriteTransactionHandle
import live.ditto.internal.swig.ffi.dittoffi.ditto_query_filter_pointer_free
import live.ditto.internal.swig.ffi.dittoffi.ditto_query_free
import live.ditto.internal.swig.ffi.dittoffi.ditto_read_transaction
import live.ditto.internal.swig.ffi.dittoffi.ditto_read_transaction_free
import live.ditto.internal.swig.ffi.dittoffi.ditto_read_transaction_query
import live.ditto.internal.swig.ffi.dittoffi.ditto_write_transaction
import live.ditto.internal.swig.ffi.dittoffi.ditto_write_transaction_commit
import live.ditto.internal.swig.ffi.dittoffi.ditto_write_transaction_free
import live.ditto.internal.swig.ffi.dittoffi.ditto_write_transaction_rollback
import live.ditto.internal.swig.ffi.dittoffi.new_Ditto_QueryFilterHandle
import live.ditto.internal.swig.ffi.dittoffi.new_Ditto_ReadTransactionHandle
import live.ditto.internal.swig.ffi.dittoffi.new_Ditto_WriteTransactionHandle

/**
 * The caller owns the returned transaction. In this file it is either passed to a commit call or
 * rolled back and freed.
 */
fun writeTransaction(dittoHandle: SWIGTYPE_p_Ditto): SWIGTYPE_p_CWriteTransaction {
    val writeTxnHandle = new_Ditto_WriteTransactionHandle()

    // The native call fills the handle in place, so its value is read only after the call returns;
    // the handle is deleted once read.
    wrapLMDB({ ditto_write_transaction(dittoHandle, writeTxnHandle) })
    val writeTxn = Ditto_WriteTransactionHandle_value(writeTxnHandle)
    delete_Ditto_WriteTransactionHandle(writeTxnHandle)
    return writeTxn
}

/**
 * For example, if txn returns WriteTxnResult(5), the transaction is committed and 5 is returned.
 * If txn returns WriteTxnResult(error), the transaction is rolled back, elseFn runs and null is
 * returned. A null result can therefore also mean a successful T? value of null.
 */
fun <T> commitAndReturn(
    txn: (SWIGTYPE_p_CWriteTransaction) -> WriteTxnResult<T>,
    dittoHandle: SWIGTYPE_p_Ditto,
    elseFn: (() -> Unit)? = null
): T? {
    val writeTxn = writeTransaction(dittoHandle)

    // When txn throws or reports an error, the transaction is rolled back and freed, never
    // committed; on an error elseFn runs and the result is null.
    val ret = try {
        txn(writeTxn)
    } catch (e: Throwable) {
        ditto_write_transaction_rollback(writeTxn)
        ditto_write_transaction_free(writeTxn)
        throw e
    }

    if (ret.error != null) {
        ditto_write_transaction_rollback(writeTxn)
        ditto_write_transaction_free(writeTxn)
        elseFn?.invoke()
        return null
    } else {
        // elseFn is also handed to wrapLMDB for the commit step, so it can run on a failure there
        // too, not only on a txn error.
        wrapLMDB({ ditto_write_transaction_commit(dittoHandle, writeTxn) }, { elseFn?.invoke() })
        return ret.successVal
    }
}

/**
 * This overload lets txn run its writes without returning a result.
 */
fun commit(
    txn: (SWIGTYPE_p_CWriteTransaction) -> Unit,
    dittoHandle: SWIGTYPE_p_Ditto,
    elseFn: (() -> Unit)? = null
) {
    val writeTxn = writeTransaction(dittoHandle)

    // Unlike commitAndReturn, txn can't report an error here, so whatever txn did is committed
    // unless it throws; then the transaction is rolled back and freed.
    try {
        txn(writeTxn)
    } catch (e: Throwable) {
        ditto_write_transaction_rollback(writeTxn)
        ditto_write_transaction_free(writeTxn)
        throw e
    }
    wrapLMDB({ ditto_write_transaction_commit(dittoHandle, writeTxn) }, { elseFn?.invoke() })
}

/**
 * This commits a transaction opened elsewhere, with no rollback or free on this path.
 */
fun commit(dittoHandle: SWIGTYPE_p_Ditto, txn: SWIGTYPE_p_CWriteTransaction) {
    wrapLMDB({ ditto_write_transaction_commit(dittoHandle, txn) })
}

/**
 * Read transactions are opened with the same handle pattern as writeTransaction.
 */
fun readTransaction(dittoHandle: SWIGTYPE_p_Ditto): SWIGTYPE_p_CReadTransaction {
    val readTxnHandle = new_Ditto_ReadTransactionHandle()
    wrapLMDB({ ditto_read_transaction(dittoHandle, readTxnHandle) })
    val readTxn = Ditto_ReadTransactionHandle_value(readTxnHandle)
    delete_Ditto_ReadTransactionHandle(readTxnHandle)
    return readTxn
}

/**
 * Read transactions are never committed. The finally block frees this one whether txn returns or
 * throws.
 */
fun read(txn: (SWIGTYPE_p_CReadTransaction) -> Unit, dittoHandle: SWIGTYPE_p_Ditto) {
    val readTxn = readTransaction(dittoHandle)
    try {
        txn(readTxn)
    } finally {
        ditto_read_transaction_free(readTxn)
    }
}

/**
 * This function consumes compiledQueryPtr: the compiled query is freed on every exit, so the
 * caller must not use it afterwards. limit is passed as an Int, and offset is widened to Long for
 * the native call.
 */
fun readTransactionQueryFilter(
    compiledQueryPtr: SWIGTYPE_p_p_CCompiledQuery,
    collectionName: String,
    orderDefinitions: List<COrderDefinition_t>,
    limit: Int,
    offset: Int,
    dittoHandle: SWIGTYPE_p_Ditto,
    block: (SWIGTYPE_p_p_CQueryFilter) -> Unit
) {
    // The filter handle is created before the read, so the inner finally can free it on every
    // path.
    val queryFilter = new_Ditto_QueryFilterHandle()
    try {
        // The native query takes the order definitions as an array rather than a List.
        val orderDefnsArr = orderDefinitions.toTypedArray()
        read(
            { readTxn ->
                try {
                    wrapLMDB({
                        ditto_read_transaction_query(
                            dittoHandle,
                            collectionName,
                            readTxn,
                            Ditto_ExpressionHandle_value(compiledQueryPtr),
                            orderDefnsArr,
                            limit,
                            offset.toLong(),
                            queryFilter
                        )
                    })

                    // The filter is valid only inside block, because it is freed right after block
                    // returns or throws, while the read transaction is still open.
                    block(queryFilter)
                } finally {
                    ditto_query_filter_pointer_free(queryFilter)
                }
            },
            dittoHandle
        )
    } finally {
        // Cleanup runs in this order: the filter first, then the read transaction (inside read),
        // and the compiled query last.
        ditto_query_free(Ditto_ExpressionHandle_value(compiledQueryPtr))
    }
}
