/*
 * Receives transport condition changes together with the subsystem that reported them.
 */
package live.ditto

interface DittoSyncKitCallback {
    fun transportConditionDidChange(
        condition: DittoTransportCondition,
        subsystem: DittoConditionSource
    )
}
