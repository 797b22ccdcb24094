package live.ditto

import java.io.File
import java.io.IOException
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.SWIGTYPE_p_AttachmentHandle
import live.ditto.internal.swig.ffi.dittoffi

/**
 * A file held by the store. Put it in a document to share it; read it back from a document as a
 * [DittoAttachmentToken] and fetch it.
 */
class DittoAttachment internal constructor(
    internal val id: ByteArray,
    internal val len: Long,
    val metadata: Map<String, String>,
    private val attachmentHandle: SWIGTYPE_p_AttachmentHandle,
    private val dittoHandleWrapper: DittoHandleWrapper
) {
    /**
     * The path of the attachment's file inside the store's directory.
     */
    val path: String
        get() = dittoffi.ditto_get_complete_attachment_path(dittoHandleWrapper.handle!!, attachmentHandle)

    /**
     * Reads the whole file into memory at once.
     */
    fun getData(): ByteArray = File(path).readBytes()

    /**
     * Copies the attachment's file to [path], which must not exist yet.
     */
    fun copyToPath(path: String) {
        // FileAlreadyExistsException is a subclass of IOException, so its catch must come first or
        // it would never be reached.
        try {
            // copyTo does not overwrite by default, which is what raises
            // FileAlreadyExistsException.
            File(this.path).copyTo(File(path))
        } catch (e: FileAlreadyExistsException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.attachmentCopyTargetAlreadyExists(e))
        } catch (e: IOException) {
            throw DittoSyncKitError.storeError(DittoSyncKitError.StoreErrorReason.failedToCopyAttachment(e))
        }
    }

    /**
     * Frees the native attachment handle when this object is collected. Nothing else in this class
     * frees it.
     */
    protected fun finalize() {
        dittoffi.ditto_free_attachment_handle(attachmentHandle)
    }
}
