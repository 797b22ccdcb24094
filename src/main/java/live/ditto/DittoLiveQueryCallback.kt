/*
 * Callback that receives the documents and event of each live query update.
 */
package live.ditto

interface DittoLiveQueryCallback {
    fun update(docs: List<DittoDocument>, event: DittoLiveQueryEvent)
}
