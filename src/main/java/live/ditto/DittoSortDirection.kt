/*
 * Two sort orders, which DittoSortDirectionKt maps to native query sort values.
 */
package live.ditto

enum class DittoSortDirection {
    Ascending,
    Descending
}
