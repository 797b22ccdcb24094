package live.ditto

/**
 * A document that moved from index [from] in the old documents to index [to] in the new ones.
 */
data class DittoLiveQueryMove(@JvmField val from: Int, @JvmField val to: Int)
