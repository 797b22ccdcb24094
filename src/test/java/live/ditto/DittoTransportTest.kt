/*
 * Runs real transports between kits in one process, over loopback sockets and the DNSSD class's
 * publish and query calls, and checks peer presence, transport diagnostics and condition
 * callbacks. Kits are started through startedKit, which records them so that stopAll stops each
 * after the test and sets DNSSD running again. The core works on its own threads, so state is
 * polled with waitFor rather than read once.
 */
package live.ditto

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.github.druk.dnssd.DNSSD
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import live.ditto.DittoTransports.TCPServer
import live.ditto.DittoTransports.WebServer
import live.ditto.DittoTransports.WiFi
import live.ditto.DittoTransports.WiFiFixedPort
import live.ditto.dittotransports.MdnsPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DittoTransportTest {
    /**
     * Every kit a test starts, stopped in stopAll.
     */
    private val kits = mutableListOf<DittoSyncKit>()

    private fun startedKit(siteID: Long, deviceName: String, transports: Set<DittoTransports>): DittoSyncKit {
        val kit = newKit(DittoIdentity.Development(siteID = siteID))
        // No licence passes, so the activation flag is set directly to allow start().
        kit.markActivated()
        kits.add(kit)
        // deviceName is set on DittoSyncKit just before each start; the presence checks rely on
        // each kit showing the name set for it.
        DittoSyncKit.deviceName = deviceName
        kit.start(transports)
        return kit
    }

    private fun peersSeenBy(kit: DittoSyncKit): MutableList<List<DittoRemotePeer>> =
        Collections.synchronizedList(mutableListOf<List<DittoRemotePeer>>()).also { seen -> kit.observePeers { seen.add(it) } }

    /**
     * Binds to port 0 for an unused port, closes the socket and returns the number for a kit to
     * bind later.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    /**
     * Backlog of 1 on loopback; accept() waits at most 10 seconds, then throws
     * SocketTimeoutException.
     */
    private fun loopbackServer() = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 10_000 }

    private fun connected(kit: DittoSyncKit, type: String) =
        kit.transportDiagnostics.transports.filter { it.connectionType == type }.sumOf { it.connected.size }

    @After
    fun stopAll() {
        kits.forEach { it.stop() }
        // conditionsReachTheKitsCallback stops DNSSD; this starts it again for the next test.
        DNSSD.setRunning(true)
    }

    @Test
    fun wiFiAdvertisesSearchesAndConnectsToAPeerFound() {
        val beta = startedKit(1002, "Beta", setOf(WiFi))
        // What Beta registered with the platform, published as another device on the network would.
        val nsd = RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE) as NsdManager
        // Reflection reads the kit's private mdnsPlatform and its registration listener, to find
        // the NsdServiceInfo Beta registered with Robolectric's NsdManager shadow.
        val platform = DittoSyncKit::class.java.getDeclaredField("mdnsPlatform").let { it.isAccessible = true; it.get(beta) as MdnsPlatform }
        val listener = MdnsPlatform::class.java.getDeclaredField("registrationListener").let { it.isAccessible = true; it.get(platform) as NsdManager.RegistrationListener }
        val service: NsdServiceInfo = shadowOf(nsd).getRegisteredServiceInfo(listener)!!
        DNSSD.publish(service.serviceName, "_http-alt._tcp", "beta.local", service.port, byteArrayOf(127, 0, 0, 1))

        val alpha = startedKit(1001, "Alpha", setOf(WiFi))
        val seen = peersSeenBy(alpha)

        waitFor("Alpha to see Beta") { seen.lastOrNull()?.singleOrNull()?.deviceName == "Beta" }
        // networkId is the site ID as text.
        assertEquals("1002", seen.last().single().networkId)
        // Beta's address answered one query; the other query for it is stopped with it.
        waitFor("Alpha's address queries to stop") { DNSSD.runningQueries() == 0 }
        // Alpha dialled Beta's TCP server; after alpha.stop() Beta's count drops back to 0.
        waitFor("Beta's side of the link") { connected(beta, "TcpServer") == 1 }
        alpha.stop()
        waitFor("Beta to lose Alpha") { connected(beta, "TcpServer") == 0 }
        // Unpublished so that later tests don't find Beta.
        DNSSD.unpublish(service.serviceName, "_http-alt._tcp")
    }

    @Test
    fun staticTcpAndWebSocketClientsConnectAndStop() {
        loopbackServer().use { server ->
            val kit = startedKit(1001, "Alpha", setOf(TCPServer("127.0.0.1:${server.localPort}")))
            server.accept().use { link ->
                val hello = link.getInputStream().bufferedReader().readLine()
                // The first line the TCP client sends carries its site ID as network_id.
                assertTrue(hello.contains("\"network_id\":\"1001\""))
                kit.stop(setOf(TCPServer("127.0.0.1:${server.localPort}")))
                // Stopping just this transport closes the link, so the server reads end of stream
                // (-1).
                assertEquals(-1, link.getInputStream().read())
            }
        }
        loopbackServer().use { server ->
            val kit = startedKit(1001, "Alpha", setOf(WebServer("ws://127.0.0.1:${server.localPort}/sync")))
            server.accept().use { link ->
                assertEquals("GET /sync HTTP/1.1", answerUpgrade(link, "101 Switching Protocols"))
                waitFor("the WebSocket link to open") { connected(kit, "WebSocket") == 1 }
                kit.stop()
                assertEquals(-1, link.getInputStream().read())
            }
        }
        loopbackServer().use { server ->
            val kit = startedKit(1001, "Alpha", setOf(WebServer("ws://127.0.0.1:${server.localPort}/sync")))
            server.accept().use { link ->
                answerUpgrade(link, "400 Bad Request")
                waitFor("the refused link to end") {
                    kit.transportDiagnostics.transports.any { it.connectionType == "WebSocket" && it.disconnected.isNotEmpty() }
                }
                assertEquals(0, connected(kit, "WebSocket"))
            }
        }
    }

    /** Reads the upgrade request up to its blank line, answers it with this status, and returns its first line. */
    private fun answerUpgrade(link: Socket, status: String): String {
        val request = link.getInputStream().bufferedReader()
        val first = request.readLine()
        while (request.readLine().isNotEmpty()) {
        }
        // Answers with the given status and the upgrade headers, and no body.
        link.getOutputStream().write("HTTP/1.1 $status\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n\r\n".toByteArray())
        return first
    }

    @Test
    fun twoKitsSeeEachOtherInPresenceAndDiagnosticsUntilOneLeaves() {
        // Alpha listens on a fixed port that Beta dials as a static TCP server, so Alpha counts
        // Beta under TcpServer and Beta counts Alpha under TcpClient.
        val port = freePort()
        val alpha = startedKit(1001, "Alpha", setOf(WiFiFixedPort(port)))
        val alphaSeen = peersSeenBy(alpha)
        val beta = startedKit(1002, "Beta", setOf(TCPServer("127.0.0.1:$port")))
        val betaSeen = mutableListOf<List<DittoRemotePeer>>()
        // The observer is kept so it can be closed; betaSeen is guarded by its own lock.
        val betaObserver = beta.observePeers { synchronized(betaSeen) { betaSeen.add(it) } }

        waitFor("Alpha to see Beta") { alphaSeen.lastOrNull()?.singleOrNull()?.deviceName == "Beta" }
        waitFor("Beta to see Alpha") { synchronized(betaSeen) { betaSeen.lastOrNull()?.singleOrNull()?.deviceName == "Alpha" } }
        assertEquals("1001", betaSeen.last().single().networkId)
        assertEquals(listOf("TcpServer"), alphaSeen.last().single().connections.toList())
        assertEquals(1, connected(alpha, "TcpServer"))
        assertEquals(1, connected(beta, "TcpClient"))

        betaObserver.close()
        val betaEvents = synchronized(betaSeen) { betaSeen.size }
        beta.stop()
        waitFor("Alpha to lose Beta") { alphaSeen.last().isEmpty() }
        assertEquals(0, connected(alpha, "TcpServer"))
        // Beta's departure leaves one disconnected entry on Alpha's TCP server.
        assertEquals(1, alpha.transportDiagnostics.transports.single { it.connectionType == "TcpServer" }.disconnected.size)
        assertEquals(betaEvents, synchronized(betaSeen) { betaSeen.size })
    }

    @Test
    fun conditionsReachTheKitsCallback() {
        val conditions = Collections.synchronizedList(mutableListOf<Pair<DittoTransportCondition, DittoConditionSource>>())
        val callback = object : DittoSyncKitCallback {
            override fun transportConditionDidChange(condition: DittoTransportCondition, subsystem: DittoConditionSource) {
                conditions.add(condition to subsystem)
            }
        }
        // The open socket holds the port, so Alpha's listen on it fails, and DNSSD is stopped, so
        // mDNS fails; both conditions are checked without waiting once start() returns.
        ServerSocket(0).use { taken ->
            val kit = newKit(DittoIdentity.Development(siteID = 1001)).apply { markActivated(); callback.also { this.callback = it } }
            kits.add(kit)
            DNSSD.setRunning(false)
            kit.start(setOf(WiFiFixedPort(taken.localPort)))
        }
        assertTrue(conditions.contains(DittoTransportCondition.TcpListenFailure to DittoConditionSource.TCP))
        assertTrue(conditions.contains(DittoTransportCondition.MdnsFailure to DittoConditionSource.MDNS))

        // A port with nothing listening, so the TCP client started on the same kit reports
        // CannotEstablishConnection.
        val unreachable = freePort()
        kits.last().start(setOf(TCPServer("127.0.0.1:$unreachable")))
        waitFor("the client's condition") { conditions.contains(DittoTransportCondition.CannotEstablishConnection to DittoConditionSource.TCP) }
    }
}
