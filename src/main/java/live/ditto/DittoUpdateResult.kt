/*
 * Records each change made through a mutable document path, labelled by document ID and path. Some
 * variants also carry the value involved or the amount.
 */
package live.ditto

/**
 * One change made through a [DittoMutableDocumentPath], with the document and path it touched.
 */
sealed class DittoUpdateResult(val docID: String, val path: String) {
    class Set(docID: String, path: String, val value: Any) : DittoUpdateResult(docID, path)
    class Removed(docID: String, path: String) : DittoUpdateResult(docID, path)
    class ReplacedWithCounter(docID: String, path: String) : DittoUpdateResult(docID, path)
    /**
     * amount is a Double, so an increment by 3 is held as 3.0.
     */
    class Incremented(docID: String, path: String, val amount: Double) : DittoUpdateResult(docID, path)
    class Pushed(docID: String, path: String, val value: Any) : DittoUpdateResult(docID, path)
    class Popped(docID: String, path: String, val value: Any) : DittoUpdateResult(docID, path)
    class Inserted(docID: String, path: String, val value: Any) : DittoUpdateResult(docID, path)
}
