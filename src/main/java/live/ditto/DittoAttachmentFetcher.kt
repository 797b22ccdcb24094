package live.ditto

import java.io.Closeable
import java.math.BigInteger
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.AttachmentObserverRust
import live.ditto.internal.swig.ffi.SWIGTYPE_p_AttachmentHandle
import live.ditto.internal.swig.ffi.dittoffi

/**
 * Fetches the attachment of a token and reports each fetch event to the handler until it
 * completes, the attachment is deleted, or [close] cancels the fetch.
 */
class DittoAttachmentFetcher internal constructor(
    private val dittoHandleWrapper: DittoHandleWrapper,
    private val token: DittoAttachmentToken,
    private val onFetchEvent: (DittoAttachmentFetchEvent) -> Unit
) : AttachmentObserverRust(), Closeable {
    /**
     * Holds the native cancel token, which close() passes back to cancel this fetch.
     */
    private val cancelToken: Long
    private var closeCalled = false

    init {
        // Retained so the native side can deliver events; close() balances it.
        retain()
        // The native call fills this temporary handle; its value is copied out and the handle is
        // deleted straight away.
        val cancelTokenHandle = dittoffi.new_Ditto_LongLongHandle()
        resolve_attachment(dittoHandleWrapper.handle!!, token.id, cancelTokenHandle)
        cancelToken = dittoffi.Ditto_LongLongHandle_value(cancelTokenHandle)
        dittoffi.delete_Ditto_LongLongHandle(cancelTokenHandle)
    }

    override fun completedEventHandler(ah: SWIGTYPE_p_AttachmentHandle) {
        // The new attachment takes ownership of ah and frees it when it is collected.
        onFetchEvent(DittoAttachmentFetchEvent.Completed(DittoAttachment(token.id, token.len, token.metadata, ah, dittoHandleWrapper)))
    }

    override fun progressEventHandler(downloadedBytes: BigInteger, totalBytes: BigInteger) {
        onFetchEvent(DittoAttachmentFetchEvent.Progress(downloadedBytes.toLong(), totalBytes.toLong()))
    }

    override fun deletedEventHandler() {
        onFetchEvent(DittoAttachmentFetchEvent.Deleted)
    }

    /**
     * closeCalled is checked under the lock, so the cancel and release() run once. Any later close
     * does nothing.
     */
    override fun close() {
        synchronized(this) {
            if (!closeCalled) {
                closeCalled = true
                dittoffi.ditto_cancel_resolve_attachment(dittoHandleWrapper.handle!!, token.id, BigInteger.valueOf(cancelToken))
                release()
            }
        }
    }
}
