package live.ditto

/**
 * A callback that runs within a batch of atomic update operations on one or more mutable Documents
 */
public fun interface DittoMutableDocumentsUpdater {

    /**
     * @param [docs] The Document instances on which to perform update operations
     */
    public fun update(docs: List<DittoMutableDocument>)
}
