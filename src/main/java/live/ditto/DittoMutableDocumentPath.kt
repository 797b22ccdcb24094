/*
 * Reads and writes the value at one path inside a native document, serializing values with the
 * shared ObjectMapper into byte arrays handed to dittoffi calls. Child paths are made by appending
 * components while reusing the same document pointer, results wrapper and mapper. Each mutating
 * method runs its native call inside wrapLMDB and records a DittoUpdateResult afterwards. Every
 * typed getter does a fresh native read through getPointerValue, yielding null, or a default in
 * the Value variants, when the decoded type does not match.
 */
package live.ditto

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import java.io.IOException
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CDocument
import live.ditto.internal.swig.ffi.dittoffi

public class DittoMutableDocumentPath private constructor(
    private val docPtr: SWIGTYPE_p_CDocument,
    private val resultsWrapper: UpdateResultsWrapper,
    private val objectMapper: ObjectMapper,
    public val docID: String,
    public val path: String,
) {
    /**
     * Sanitizes only the starting path; later keys are sanitized in get before being appended.
     */
    internal constructor(docID: String, initialPath: String, docPtr: SWIGTYPE_p_CDocument, resultsWrapper: UpdateResultsWrapper, objectMapper: ObjectMapper) : this(
        docPtr, resultsWrapper, objectMapper, docID, DocumentPathSanitizer.sanitizeStringKey(initialPath, true)
    )

    /**
     * Appends component verbatim with no separator or sanitizing, so a path "a" given "[2]"
     * becomes "a[2]".
     */
    public constructor(documentPath: DittoMutableDocumentPath, component: String): this(documentPath.docPtr, documentPath.resultsWrapper, documentPath.objectMapper, documentPath.docID, documentPath.path + component)

    public fun get(key: String): DittoMutableDocumentPath =
        if (key == "") { 
            this
        } else {
            DittoMutableDocumentPath(this, DocumentPathSanitizer.sanitizeStringKey(key))
        }

    /**
     * The index is not range-checked here; -1 simply yields the component "[-1]".
     */
    public fun get(index: Int): DittoMutableDocumentPath =
        DittoMutableDocumentPath(this, "[${index}]")

    @JvmOverloads
    public fun set(value: Any, isDefault: Boolean = false) {
        // Serialization happens before the native call, so a mapping failure throws before the
        // document is touched and nothing is recorded.
        val cborBytes = objectMapper.writeValueAsBytes(value)
        wrapLMDB {
            if(isDefault) {
                dittoffi.ditto_document_set_cbor_with_timestamp(docPtr, path, cborBytes, true, 0L)
            } else {
                dittoffi.ditto_document_set_cbor(docPtr, path, cborBytes, true)
            }
        }
        // Reached only if wrapLMDB returns normally, so a failed write adds no Set result.
        resultsWrapper.add(DittoUpdateResult.Set(docID, path, value))
    }

    public fun remove() {
        wrapLMDB {
            dittoffi.ditto_document_remove(docPtr, path)
        }
        resultsWrapper.add(DittoUpdateResult.Removed(docID, path))
    }

    @JvmOverloads
    public fun replaceWithCounter(isDefault: Boolean = false) {
        wrapLMDB {
            if(isDefault) {
                dittoffi.ditto_document_replace_with_counter_with_timestamp(docPtr, path, 0L)
            } else {
                dittoffi.ditto_document_replace_with_counter(docPtr, path)
            } 
        }
        resultsWrapper.add(DittoUpdateResult.ReplacedWithCounter(docID, path))
    }

    public fun increment(amount: Number) {
        wrapLMDB {
            dittoffi.ditto_document_increment_counter(docPtr, path, amount.toDouble())
        }
        // The same Double conversion feeds both the native call and the record, so the two always
        // agree.
        resultsWrapper.add(DittoUpdateResult.Incremented(docID, path, amount.toDouble()))
    }

    public fun push(value: Any) {
        val cborBytes = objectMapper.writeValueAsBytes(value)
        wrapLMDB {
            dittoffi.ditto_document_push_cbor(docPtr, path, cborBytes)
        }
        resultsWrapper.add(DittoUpdateResult.Pushed(docID, path, value))
    }

    public fun pop(): Any? {
        val dittoCBOR = dittoffi.new_Ditto_CBOR()
        // The second lambda frees dittoCBOR if wrapLMDB takes that path; otherwise it is freed
        // below, only after its bytes are read out.
        wrapLMDB(
            { dittoffi.ditto_document_pop_cbor(docPtr, path, dittoCBOR) },
            { dittoffi.delete_Ditto_CBOR(dittoCBOR) }
        )
        val cborBytes = dittoffi.JavaOf_slice_boxed_uint8_t(dittoCBOR)
        dittoffi.delete_Ditto_CBOR(dittoCBOR)

        // The element is already removed natively before decoding, so a decode failure throws with
        // no Popped result recorded.
        val poppedValue = try {
            objectMapper.readValue<Any>(cborBytes)
        } catch (e: IOException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToDecodeValue(e))
        } catch (e: JsonParseException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToDecodeValue(e))
        } catch (e: JsonMappingException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToDecodeValue(e))
        }
        resultsWrapper.add(DittoUpdateResult.Popped(docID, path, poppedValue))
        return poppedValue
    }

    public fun insert(value: Any) {
        val cborBytes = objectMapper.writeValueAsBytes(value)
        wrapLMDB {
            dittoffi.ditto_document_insert_cbor(docPtr, path, cborBytes)
        }
        resultsWrapper.add(DittoUpdateResult.Inserted(docID, path, value))
    }

    public fun getString(): String? = getPointerValue() as? String

    public fun getStringValue(): String = getString() ?: ""

    public fun getBoolean(): Boolean? = getPointerValue() as? Boolean

    public fun getBooleanValue(): Boolean = getBoolean() ?: false

    /**
     * Fractions truncate toward zero, 2.9 to 2 and -2.9 to -2; a decoded Long or any other type
     * gives null.
     */
    public fun getInt(): Int? = when (val value = getPointerValue()) {
        is Int -> value
        is Float -> value.toInt()
        is Double -> value.toInt()
        else -> null
    }

    public fun getIntValue(): Int = getInt() ?: 0

    public fun getFloat(): Float? = when (val value = getPointerValue()) {
        is Float -> value
        is Double -> value.toFloat()
        is Int -> value.toFloat()
        else -> null
    }

    public fun getFloatValue(): Float = getFloat() ?: 0.0f

    public fun getDouble(): Double? = when (val value = getPointerValue()) {
        is Double -> value
        is Float -> value.toDouble()
        is Int -> value.toDouble()
        else -> null
    }

    public fun getDoubleValue(): Double = getDouble() ?: 0.0

    @Suppress("UNCHECKED_CAST")
    public fun getList(): List<Any>? = getPointerValue() as? List<Any>

    public fun getListValue(): List<Any> = getList() ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    public fun getMap(): Map<String, Any>? = getPointerValue() as? Map<String, Any>

    public fun getMapValue(): Map<String, Any> = getMap() ?: emptyMap()

    /**
     * A map that DittoAttachmentToken rejects with IllegalArgumentException yields null; other
     * exceptions propagate.
     */
    public fun getAttachmentToken(): DittoAttachmentToken? {
        return getMap()?.let {
            try {
                DittoAttachmentToken(it)
            } catch (_: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * An empty byte array from the native read means nothing is stored and returns null without
     * decoding; decode failures become store errors.
     */
    private fun getPointerValue(): Any? {
        val cborBytes = dittoffi.ditto_document_get_cbor(docPtr, path)
        if (cborBytes.isEmpty()) {
            return null
        }
        return try {
            objectMapper.readValue<Any>(cborBytes)
        } catch (e: IOException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToDecodeValue(e))
        } catch (e: JsonParseException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToDecodeValue(e))
        } catch (e: JsonMappingException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToDecodeValue(e))
        }
    }
}
