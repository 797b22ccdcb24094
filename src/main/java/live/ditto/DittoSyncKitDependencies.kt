package live.ditto

/**
 * What a [DittoSyncKit] needs from its platform.
 */
interface DittoSyncKitDependencies {
    /**
     * The directory where the kit keeps its data.
     */
    fun persistenceDirectory(): String

    /**
     * Makes sure a directory exists at path before the kit uses it.
     */
    fun ensureDirectoryExists(path: String)
}
