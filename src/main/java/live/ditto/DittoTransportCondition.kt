/*
 * Translates native transport condition values into this enum, which names a transport's state,
 * such as OK, missing Bluetooth permission or Wi-Fi disabled.
 */
package live.ditto

import live.ditto.internal.swig.ffi.TransportCondition_t

/**
 * Unknown has no native counterpart in the mapping below; it covers every native value not listed
 * there.
 */
enum class DittoTransportCondition {
    Unknown,
    Ok,
    GenericFailure,
    AppInBackground,
    MdnsFailure,
    TcpListenFailure,
    NoBleCentralPermission,
    NoBlePeripheralPermission,
    CannotEstablishConnection,
    BleDisabled,
    NoBleHardware,
    WifiDisabled,
    TemporarilyUnavailable;

    companion object {
        /**
         * Never returns null, unlike DittoConditionSource. Each of the twelve listed native values
         * maps to its namesake, and anything else becomes Unknown.
         */
        @JvmStatic
        fun fromTransportCondition(condition: TransportCondition_t): DittoTransportCondition =
            when (condition) {
                TransportCondition_t.TRANSPORT_CONDITION_OK -> Ok
                TransportCondition_t.TRANSPORT_CONDITION_GENERIC_FAILURE -> GenericFailure
                TransportCondition_t.TRANSPORT_CONDITION_APP_IN_BACKGROUND -> AppInBackground
                TransportCondition_t.TRANSPORT_CONDITION_MDNS_FAILURE -> MdnsFailure
                TransportCondition_t.TRANSPORT_CONDITION_TCP_LISTEN_FAILURE -> TcpListenFailure
                TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION -> NoBleCentralPermission
                TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION -> NoBlePeripheralPermission
                TransportCondition_t.TRANSPORT_CONDITION_CANNOT_ESTABLISH_CONNECTION -> CannotEstablishConnection
                TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED -> BleDisabled
                TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE -> NoBleHardware
                TransportCondition_t.TRANSPORT_CONDITION_WIFI_DISABLED -> WifiDisabled
                TransportCondition_t.TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE -> TemporarilyUnavailable
                else -> Unknown
            }
    }
}
