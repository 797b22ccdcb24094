/*
 * Names the four transports a condition can come from and converts the native value into them.
 */
package live.ditto

import live.ditto.internal.swig.ffi.ConditionSource_t

enum class DittoConditionSource {
    BLUETOOTH,
    TCP,
    AWDL,
    MDNS;

    /**
     * Unlike DittoTransportCondition, which falls back to Unknown, this mapping has no fallback
     * member, so callers must check for null.
     */
    companion object {
        /**
         * Null for a source this enum does not know.
         */
        @JvmStatic
        fun fromConditionSource(source: ConditionSource_t): DittoConditionSource? =
            when (source) {
                ConditionSource_t.CONDITION_SOURCE_BLUETOOTH -> BLUETOOTH
                ConditionSource_t.CONDITION_SOURCE_TCP -> TCP
                ConditionSource_t.CONDITION_SOURCE_AWDL -> AWDL
                ConditionSource_t.CONDITION_SOURCE_MDNS -> MDNS
                else -> null
            }
    }
}
