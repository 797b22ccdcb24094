/*
 * Turns native document pointers and index slices into Kotlin values: an ID, a decoded map, a list
 * of documents or a list of indexes.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectReader
import java.io.IOException
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CDocument
import live.ditto.internal.swig.ffi.Vec_CDocument_ptr_t
import live.ditto.internal.swig.ffi.slice_boxed_size_t
import live.ditto.internal.swig.ffi.dittoffi

fun SWIGTYPE_p_CDocument.getDocumentID(): String = dittoffi.ditto_document_id(this)

/**
 * Decodes the whole document from its CBOR form.
 */
fun getValueFromPointer(document: SWIGTYPE_p_CDocument, objectReader: ObjectReader): Map<String, Any> =
    try {
        objectReader.readValue(dittoffi.ditto_document_cbor(document))
    } catch (e: IOException) {
        // A decode failure is rethrown as a store error built from the IOException.
        throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToDecodeDocument(e))
    }

/**
 * Each document is decoded eagerly, so a vector of len 3 yields three DittoDocuments whose IDs and
 * values are already read.
 */
internal fun documentsFrom(documents: Vec_CDocument_ptr_t, objectReader: ObjectReader): List<DittoDocument> =
    (0 until documents.len).map {
        DittoDocument(dittoffi.get_document_at_index(documents.ptr, it), objectReader)
    }

/**
 * Each index is read from the native slice in order, from 0 to len - 1.
 */
internal fun indexesFrom(indexes: slice_boxed_size_t): List<Long> =
    (0 until indexes.len).map { dittoffi.get_index_at(indexes.ptr, it) }
