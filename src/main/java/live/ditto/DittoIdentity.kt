package live.ditto

/**
 * How a kit identifies itself to its peers. A site ID left null is taken from the cache in the
 * persistence directory, or picked at random.
 */
sealed class DittoIdentity {
    /**
     * Each siteID left null here uses the cache or a random ID.
     */
    class Development @JvmOverloads constructor(
        val appName: String? = null,
        val siteID: Long? = null
    ) : DittoIdentity()

    class SharedKey @JvmOverloads constructor(
        val appName: String,
        val sharedKey: String,
        val siteID: Long? = null
    ) : DittoIdentity()

    /**
     * Production takes neither an appName nor a siteID.
     */
    class Production(val certificateConfig: String) : DittoIdentity()
}
