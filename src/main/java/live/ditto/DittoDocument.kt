package live.ditto

import com.fasterxml.jackson.databind.ObjectReader
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CDocument

/**
 * A read-only document from a query result. The ID and value are read from the native document
 * once, when the object is built.
 */
class DittoDocument(
    value: SWIGTYPE_p_CDocument,
    objectReader: ObjectReader
) {
    val id: String = getDocumentID(value)
    /**
     * Decoding can throw a store error, so building a document can fail.
     */
    val value: Map<String, Any> = getValueFromPointer(value, objectReader)

    override fun toString(): String = "DittoDocument - ID: $id value: $value"
}
