/*
 * Single-method callback that receives each attachment fetch event.
 */
package live.ditto

fun interface DittoAttachmentFetchEventHandler {
    fun onFetchEvent(event: DittoAttachmentFetchEvent)
}
