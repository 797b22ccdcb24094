/*
 * DittoSubscription adds a subscription for a query on a collection in the native layer when it is
 * constructed. It removes that subscription on close or finalization.
 */
package live.ditto

import java.io.Closeable
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.dittoffi

class DittoSubscription(
    val query: String,
    val collectionName: String,
    private val dittoHandleWrapper: DittoHandleWrapper
) : Closeable {
    /**
     * Guarded by synchronized, so repeated or concurrent close calls remove the subscription only
     * once.
     */
    private var closeCalled = false

    init {
        dittoffi.ditto_add_subscription(dittoHandleWrapper.handle!!, collectionName, query)
    }

    override fun close() {
        synchronized(this) {
            if (!closeCalled) {
                closeCalled = true
                dittoffi.ditto_remove_subscription(
                    dittoHandleWrapper.handle!!,
                    collectionName,
                    query
                )
            }
        }
    }

    /**
     * Also used as a fallback when close was never called.
     */
    protected fun finalize() {
        close()
    }
}
