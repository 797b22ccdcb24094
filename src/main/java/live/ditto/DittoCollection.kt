package live.ditto

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.AttachmentFileOperation_t
import live.ditto.internal.swig.ffi.Attachment_t
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CWriteTransaction
import live.ditto.internal.swig.ffi.dittoffi as ffi

class DittoCollection(
    @JvmField val name: String,
    private val siteID: Long,
    private val dittoHandleWrapper: DittoHandleWrapper,
    private val objectMapper: ObjectMapper,
) {

    /**
     * Inserts a value into the collection
     *
     * @param value the value to insert
     * @param id the id of the value to insert, or null
     * @param isDefault (default: false) If true, the document is created with a zero timestamp
     * @return id of the inserted value
     */
    @JvmOverloads
    fun <T> insert(value: T, id: String? = null, isDefault: Boolean = false): String =
        commitAndReturn(
            { writeTxn -> WriteTxnResult(insert(value, writeTxn, id, isDefault)) },
            dittoHandleWrapper.handle!!
        )!!

    /**
     * finds a document by the primary key (i.e. `_id`) in the collection
     *
     * @param id the value of the id to search for
     * @return a [DittoPendingIDSpecificOperation] for the document with the given id
     */
    fun findByID(id: String): DittoPendingIDSpecificOperation {
        return DittoPendingIDSpecificOperation(
            name,
            id,
            dittoHandleWrapper,
            objectMapper,
            objectMapper.readerFor(object : TypeReference<Map<String, Any?>>() {}),
        )
    }

	
    /**
     * find documents in the collection by executing a query
     *
     * @param query the query to execute
     *
     * @return a [DittoPendingCursorOperation] for the documents matching the query
     */
    fun find(query: String): DittoPendingCursorOperation {
        return DittoPendingCursorOperation(
            name,
            query,
            dittoHandleWrapper,
            objectMapper,
            objectMapper.readerFor(object : TypeReference<Map<String, Any?>>() {})
        )
    }
	
	
    /**
     * find all documents in the collection
     *
     * @return a [DittoPendingCursorOperation] for all documents in the collection
     */
    fun findAll(): DittoPendingCursorOperation {
        // The query "true" matches every document in the collection.
        return DittoPendingCursorOperation(
            name,
            "true",
            dittoHandleWrapper,
            objectMapper,
            objectMapper.readerFor(object : TypeReference<Map<String, Any?>>() {})
        )
    }

    /**
     * create a new attachment from the provided path to a file in the local file system.
     *
     * @param path path to the file to create an attachment from
     * @param metadata (optional) metadata for the attachment
     * @return A Ditto attachment, or null if one could not be created at the specified path
     */
    @JvmOverloads
    fun newAttachment(path: String, metadata: Map<String, String> = mapOf()): DittoAttachment? {
        // COPY leaves the caller's file at `path` in place.
        return newAttachment(
            path,
            AttachmentFileOperation_t.ATTACHMENT_FILE_OPERATION_COPY,
            metadata
        )
    }

    /**
     * create a new attachment from the provided [InputStream]
     *
     * @param inputStream the source for the new [DittoAttachment]
     * @param metadata (optional) metadata for the attachment
     * @return A Ditto attachment, or null if one could not be created from the specified [InputStream]
     */
    @JvmOverloads
    fun newAttachment(inputStream: InputStream, metadata: Map<String, String> = mapOf()):
        DittoAttachment? {
        // The stream is written to a temporary file which is then moved into the store
        val tempFile = File.createTempFile("ditto_temp_attachment", null)
        try {
            // The `use` block closes the output stream before the native layer takes the file, so
            // the whole copy is flushed to disk first.
            FileOutputStream(tempFile).use { fileOut ->
                inputStream.copyTo(fileOut)
            }
            // The caller's stream is closed here even though this method did not open it; it is
            // fully consumed by the copy above.
            inputStream.close()
            // MOVE rather than COPY, since the temporary file belongs to this method and the store
            // may take it over instead of duplicating it.
            return newAttachment(
                tempFile.path,
                AttachmentFileOperation_t.ATTACHMENT_FILE_OPERATION_MOVE,
                metadata
            )
        } finally {
            // Whatever the store did not take over is removed, also when the copy or the store
            // failed.
            tempFile.delete()
        }
    }

    /**
     * fetch an attachment using a [DittoAttachmentToken]
     *
     * @param token the [DittoAttachmentToken] of the [DittoAttachment] to fetch
     * @param onFetchEvent a callback to be called whenever a fetch related event occurs
     * @return a [DittoAttachmentFetcher] representing the attachment being fetched
     */
    fun fetchAttachment(
        token: DittoAttachmentToken,
        onFetchEvent: (fetchEvent: DittoAttachmentFetchEvent) -> Unit,
    ): DittoAttachmentFetcher {
        return DittoAttachmentFetcher(
            dittoHandleWrapper,
            token,
            onFetchEvent
        )
    }

    /**
     * fetch an attachment using a [DittoAttachmentToken]
     *
     * @param token the [DittoAttachmentToken] of the [DittoAttachment] to fetch
     * @param fetchEventHandler a callback to be called whenever a fetch related event occurs
     * @return a [DittoAttachmentFetcher] representing the attachment being fetched
     */
    fun fetchAttachment(
        token: DittoAttachmentToken,
        fetchEventHandler: DittoAttachmentFetchEventHandler,
    ): DittoAttachmentFetcher {
        return DittoAttachmentFetcher(
            dittoHandleWrapper,
            token
        ) { evt -> fetchEventHandler.onFetchEvent(evt) }
    }

    /**
     * Runs inside a write transaction owned by the caller, which does the commit.
     */
    internal fun <T> insert(
        value: T, writeTxn: SWIGTYPE_p_CWriteTransaction, id: String?,
        isDefault: Boolean = false,
    ): String {
        try {
            // The mapper's output bytes are passed to the native layer as CBOR, so `objectMapper`
            // must be configured for CBOR, not JSON text.
            val cborData = objectMapper.writeValueAsBytes(value)
            return insert(cborData, writeTxn, id, isDefault)
        } catch (e: JsonProcessingException) {
            // Encoding failures are rethrown as a store error that carries the value that failed
            // to encode.
            throw DittoSyncKitError.storeError(
                DittoSyncKitError.StoreErrorReason.failedToEncodeValue(value, e)
            )
        }
    }

    private fun insert(
        bytes: ByteArray,
        writeTxn: SWIGTYPE_p_CWriteTransaction,
        id: String?,
        isDefault: Boolean,
    ): String {
        val dittoDoc = ffi.new_Ditto_DocumentHandle()
        wrapLMDB {
            if (isDefault) {
                // A default document gets timestamp 0, so any write with a real timestamp takes
                // precedence over it.
                ffi.ditto_document_new_cbor_with_timestamp(bytes, id, siteID, 0, dittoDoc)
            } else {
                ffi.ditto_document_new_cbor(bytes, id, siteID, dittoDoc)
            }
        }
        // The string handle is freed by the cleanup callback in the next call if the insert fails.
        val idHandle = ffi.new_Ditto_StringHandle()
        wrapLMDB(
            {
                ffi.ditto_collection_insert(
                    dittoHandleWrapper.handle!!, name, writeTxn, ffi.Ditto_DocumentHandle_value(dittoDoc),
                    idHandle
                )
            },
            { ffi.delete_Ditto_StringHandle(idHandle) }
        )
        // The cleanup above runs only when the insert fails, and then wrapLMDB throws, so the id is
        // read from a live handle here; the handle, the document and its handle are freed after.
        val docID = ffi.Ditto_StringHandle_value(idHandle)
        ffi.delete_Ditto_StringHandle(idHandle)
        ffi.ditto_document_free(ffi.Ditto_DocumentHandle_value(dittoDoc))
        ffi.delete_Ditto_DocumentHandle(dittoDoc)
        return docID
    }

    private fun newAttachment(
        path: String, fileOperation: AttachmentFileOperation_t,
        metadata: Map<String, String> = mapOf(),
    ): DittoAttachment? {
        val att = Attachment_t()
        val ret = ffi.ditto_new_attachment_from_file(dittoHandleWrapper.handle!!, path, fileOperation, att)
        // A native return of 0 means success; any other code yields null, with no reason given to
        // the caller.
        if (ret == 0L) {
            val idBytes = ffi.get_id(att)
            return DittoAttachment(
                idBytes, att.len.toLong(), metadata, att.handle, dittoHandleWrapper
            )
        }

        return null
    }
}
