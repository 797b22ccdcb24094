package live.ditto

/**
 * Runs an LMDB operation and, if it returns a non-zero code, logs it, runs the optional
 * [elseFn] and always throws a store error wrapping the [LMDBError].
 */
fun wrapLMDB(
    fn: () -> Int,
    elseFn: (() -> Unit)? = null,
) {
    val r = fn()
    if (r != 0) {
        val lmdbErr = LMDBError(r)
        val err = DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.backendError(lmdbErr))
        // Not-found is logged at debug level because it is an expected outcome; other codes are
        // logged as errors. Both still throw.
        if (lmdbErr.returnCode == LMDBErrorCode.NotFound.returnCode) {
            DittoLog.d("DittoStoreBackend", "Document not found by LMDB")
        } else {
            DittoLog.e("DittoStoreBackend", "Encountered an error from LMDB", err)
        }
        // elseFn runs before the throw so callers can clean up on failure.
        elseFn?.invoke()
        throw err
    }
}

/**
 * The form that takes the operation as a trailing lambda.
 */
fun wrapLMDB(fn: () -> Int) = wrapLMDB(fn, null)
