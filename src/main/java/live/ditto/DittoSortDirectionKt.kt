/*
 * Maps the public sort direction to the native QuerySortDirection_t value; JvmName fixes the Java
 * class name.
 */
@file:JvmName("DittoSortDirectionKt")

package live.ditto

import live.ditto.internal.swig.ffi.QuerySortDirection_t

fun querySortDirectionFromSortDirection(
    direction: DittoSortDirection): QuerySortDirection_t {
    // The exhaustive when fails compilation if a new direction is added without a mapping.
    return when (direction) {
        DittoSortDirection.Ascending -> QuerySortDirection_t.QUERY_SORT_DIRECTION_ASCENDING
        DittoSortDirection.Descending -> QuerySortDirection_t.QUERY_SORT_DIRECTION_DESCENDING
    }
}
