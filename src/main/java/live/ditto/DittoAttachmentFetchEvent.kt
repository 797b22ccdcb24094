/*
 * Events an attachment fetch reports: the finished attachment, bytes downloaded so far against the
 * total, or deletion.
 */
package live.ditto

sealed class DittoAttachmentFetchEvent {
    class Completed(@JvmField val attachment: DittoAttachment) : DittoAttachmentFetchEvent()
    class Progress(@JvmField val downloadedBytes: Long, @JvmField val totalBytes: Long) : DittoAttachmentFetchEvent()
    object Deleted : DittoAttachmentFetchEvent()
}
