/*
 * Event for a single-document update: whether it is the initial one, plus the prior document,
 * which may be null.
 */
package live.ditto

class DittoSingleDocumentLiveQueryEvent(
    @JvmField
    val isInitial: Boolean,
    @JvmField
    val oldDocument: DittoDocument?
)
