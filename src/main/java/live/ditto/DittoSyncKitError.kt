/*
 * Defines the error type the sync kit throws: a Throwable split into store, transport and identity
 * failures, each carrying a sealed reason with the detail. A caller builds one by wrapping a
 * reason object, for example storeError(documentNotFound(id)), and reads text through message or
 * getLocalizedMessage. The message is computed on each read by matching first the outer case and
 * then its reason. Wrapped causes contribute their own localizedMessage to the text.
 */
package live.ditto

import com.fasterxml.jackson.core.JsonProcessingException
import java.io.IOException
import kotlin.io.FileAlreadyExistsException

/**
 * Extends Throwable directly, so instances can be thrown and caught without being Exception
 * subtypes.
 */
sealed class DittoSyncKitError: Throwable() {
    sealed class StoreErrorReason {
        data class backendError(val lmdbError: LMDBError) :
            StoreErrorReason()

        /**
         * The value is interpolated with its toString, so a null value prints as null.
         */
        data class failedToEncodeValue(
            val value: Any?,
            val error: JsonProcessingException
        ) : StoreErrorReason()

        /**
         * An object rather than a data class, because it carries no detail.
         */
        object noIDPresentInDocument : StoreErrorReason()

        data class failedToDecodeDocument(val error: Throwable) :
            StoreErrorReason()

        data class failedToDecodeValue(val error: Throwable) : StoreErrorReason()

        data class queryCompilationFailed(val query: String) :
            StoreErrorReason()

        data class failedToInitialiseDittoDirectory(val error: Throwable) :
            StoreErrorReason()

        /**
         * The id is kept for inspection; the message text does not include it.
         */
        data class invalidLiveQueryID(val id: Int) : StoreErrorReason()

        data class documentNotFound(val id: String) : StoreErrorReason()

        data class failedToCopyAttachment(val error: IOException) :
            StoreErrorReason()

        data class attachmentCopyTargetAlreadyExists(
            val error: FileAlreadyExistsException
        ) : StoreErrorReason()
    }

    sealed class TransportErrorReason {
        data class failedToDecodeTransportDiagnostics(val error: Throwable) :
            TransportErrorReason()
    }

    sealed class IdentityErrorReason {
        object unableToClearSiteID : IdentityErrorReason()
    }

    /**
     * As a data class, two storeError instances are equal when their reasons are equal.
     */
    data class storeError(val reason: StoreErrorReason) : DittoSyncKitError()

    data class transportError(val reason: TransportErrorReason) :
        DittoSyncKitError()

    data class identityError(val reason: IdentityErrorReason) :
        DittoSyncKitError()

    /**
     * Falls back to a fixed sentence only when message is null; every branch of message shown here
     * yields a string.
     */
    override fun getLocalizedMessage(): String = message ?: "An unknown error occurred."

    /**
     * Both levels of when are used as expressions over sealed types, so adding a new reason or
     * error case fails to compile until it gets a message here. For example,
     * storeError(documentNotFound("a1")) reads "The document with the provided ID could not be
     * found. ID a1."
     */
    override val message: String?
        get() = when (this) {
            is storeError -> when (reason) {
                is StoreErrorReason.backendError -> "An error occurred with the storage backend (LMDB): ${reason.lmdbError.localizedMessage}."
                is StoreErrorReason.failedToCopyAttachment -> "The attachment failed to be copied. Error: ${reason.error.localizedMessage}."
                is StoreErrorReason.attachmentCopyTargetAlreadyExists -> "The target file for the attachment copy already exists. Error: ${reason.error.localizedMessage}."
                is StoreErrorReason.documentNotFound -> "The document with the provided ID could not be found. ID ${reason.id}."
                is StoreErrorReason.failedToDecodeDocument -> "The document could not be decoded. Error: ${reason.error.localizedMessage}."
                is StoreErrorReason.failedToDecodeValue -> "Failed to decode value. Error: ${reason.error.localizedMessage}."
                is StoreErrorReason.failedToEncodeValue -> "Failed to encode value: ${reason.value}. Error: ${reason.error.localizedMessage}."
                is StoreErrorReason.failedToInitialiseDittoDirectory -> "The directory that DittoSyncKit attempted to use for its persisted data could not be initialised. Error: ${reason.error.localizedMessage}."
                is StoreErrorReason.invalidLiveQueryID -> "The live query did not obtain a valid ID."
                is StoreErrorReason.noIDPresentInDocument -> "The document did not have an `_id` when attempting to decode it."
                is StoreErrorReason.queryCompilationFailed -> "Compilation of the provided query failed. Query: ${reason.query}."
            }

            is transportError -> when (reason) {
                is TransportErrorReason.failedToDecodeTransportDiagnostics -> "Decoding of transport diagnostics data failed. Error: ${reason.error.localizedMessage}."
            }

            is identityError -> when (reason) {
                is IdentityErrorReason.unableToClearSiteID -> "Clearing the cached site ID, if one was cached, failed."
            }
        }
}
