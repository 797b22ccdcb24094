package live.ditto

/**
 * The first event of a live query is Initial; each later one is an Update whose indexes turn
 * oldDocuments into the new documents.
 */
sealed class DittoLiveQueryEvent {
    /**
     * Initial carries no old documents or indexes.
     */
    object Initial : DittoLiveQueryEvent()

    class Update(
        @JvmField val oldDocuments: List<DittoDocument>,
        @JvmField val insertions: List<Long>,
        @JvmField val deletions: List<Long>,
        @JvmField val updates: List<Long>,
        @JvmField val moves: List<DittoLiveQueryMove>
    ) : DittoLiveQueryEvent()
}
