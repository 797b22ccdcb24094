/*
 * Wraps a native document pointer for mutation: the id is read at construction, the value is
 * decoded on first read and cached, and each indexed path shares the pointer and one results
 * collector.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.internal.swig.ffi.SWIGTYPE_p_CDocument

class DittoMutableDocument(
    internal val docPtr: SWIGTYPE_p_CDocument,
    private val objectMapper: ObjectMapper,
    private val objectReader: ObjectReader
) {
    val id: String = live.ditto.getDocumentID(docPtr)
    private var _value: Map<String, Any>? = null
    private val resultsWrapper = UpdateResultsWrapper()

    val value: Map<String, Any>
        get() {
            // Decoded only once; nothing here clears the cache, so later reads return the first
            // decoded map.
            if (_value == null) {
                _value = getValueFromPointer(docPtr, objectReader)
            }
            return _value!!
        }

    internal val results: List<DittoUpdateResult>
        get() = resultsWrapper.results

    operator fun get(key: String): DittoMutableDocumentPath =
        DittoMutableDocumentPath(id, key, docPtr, resultsWrapper, objectMapper)

    override fun toString(): String = "DittoMutableDocument - ID: $id value: $value"
}
