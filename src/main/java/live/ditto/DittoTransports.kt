/*
 * Transports a kit can start; the two objects take no settings, and the data classes carry a port,
 * address or URL.
 */
package live.ditto

/**
 * The transports a kit can start.
 */
sealed class DittoTransports {
    object WiFi : DittoTransports()
    object Bluetooth : DittoTransports()
    data class WiFiFixedPort(val port: Int) : DittoTransports()
    data class TCPServer(val address: String) : DittoTransports()
    data class WebServer(val url: String) : DittoTransports()
}
