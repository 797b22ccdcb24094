/*
 * Two helpers read through the native store: one looks up a document by id inside a read
 * transaction and returns null when the store reports it not found, the other advances a query
 * filter by one document and reports whether it yielded one.
 */
package live.ditto

import live.ditto.internal.swig.ffi.SWIGTYPE_p_CDocument
import live.ditto.internal.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CDocument
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CQueryFilter
import live.ditto.internal.swig.ffi.dittoffi as ffi

internal fun getDocumentPtr(
    docID: String,
    collectionName: String,
    dittoHandle: SWIGTYPE_p_Ditto
): SWIGTYPE_p_CDocument? {
    var docPtrPtr: SWIGTYPE_p_p_CDocument? = ffi.new_Ditto_DocumentHandle()
    read({ readTxn ->
        try {
            wrapLMDB { ffi.ditto_collection_get(dittoHandle, collectionName, docID, readTxn, docPtrPtr) }
        } catch (e: DittoSyncKitError.storeError) {
            // Only a backend NotFound error becomes null; any other store error is rethrown out of
            // the read.
            docPtrPtr =
                if (e.reason == DittoSyncKitError.StoreErrorReason.backendError(LMDBError(LMDBErrorCode.NotFound.returnCode))) {
                    null
                } else {
                    throw e
                }
        }
    }, dittoHandle)
    // docPtrPtr is still set only when the lookup succeeded, so the get call filled it in.
    return docPtrPtr?.let { ffi.Ditto_DocumentHandle_value(it) }
}

internal fun queryFilterHasMoreResults(
    dittoHandle: SWIGTYPE_p_Ditto,
    queryFilterPtrPtr: SWIGTYPE_p_p_CQueryFilter,
    documentPtrPtr: SWIGTYPE_p_p_CDocument
): Boolean {
    val ret = ffi.ditto_query_filter_next(
        dittoHandle,
        ffi.Ditto_QueryFilterHandle_value(queryFilterPtrPtr),
        documentPtrPtr
    )
    // A zero return alone is not enough, because the filter can succeed yet leave a null document
    // once results run out.
    val moreResults = ret == 0
    val documentPtr = ffi.Ditto_DocumentHandle_value(documentPtrPtr)
    val docPtrIsNotNull = documentPtr != null
    return moreResults && docPtrIsNotNull
}
