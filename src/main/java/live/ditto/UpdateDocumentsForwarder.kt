/*
 * Lets a DittoMutableDocumentsUpdater serve as a function on a list of mutable documents,
 * forwarding the list unchanged.
 */
package live.ditto

private class UpdateDocumentsForwarder(
    private val updater: DittoMutableDocumentsUpdater
) : (List<DittoMutableDocument>) -> Unit {
    override fun invoke(docs: List<DittoMutableDocument>) {
        updater.update(docs)
    }
}
