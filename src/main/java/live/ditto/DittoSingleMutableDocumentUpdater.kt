/*
 * A callback that receives one mutable document, which may be null, in update.
 */
package live.ditto

interface DittoSingleMutableDocumentUpdater {
    fun update(doc: DittoMutableDocument?)
}
