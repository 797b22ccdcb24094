/*
 * UpdateResultsWrapper is a mutable collector that appends each DittoUpdateResult to results in
 * call order.
 */
package live.ditto

internal class UpdateResultsWrapper {
    var results = mutableListOf<DittoUpdateResult>()
    fun add(result: DittoUpdateResult) {
        results.add(result)
    }
}
