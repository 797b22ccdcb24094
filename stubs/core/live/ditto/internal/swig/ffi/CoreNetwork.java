/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): one kit's connections to its
 * peers. The TCP server, static TCP clients, peers resolved through mDNS and WebSocket clients use
 * real sockets; Bluetooth LE links are reported by the platform. Peers on TCP greet each other with
 * one JSON line of network ID and device name, from which presence and diagnostics are built.
 * Replication of documents over the links isn't rebuilt.
 */
package live.ditto.internal.swig.ffi;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks every link of one kit in a map by id; a Connection adds itself when it is made, and each
 * socket link runs on its own daemon thread until it ends. State changes that matter to peers call
 * presenceChanged. It rebuilds the presence JSON from connected links that have a network ID, one
 * entry per ID listing each link type once, and hands it to every registered presence callback.
 * Static clients try again every two seconds and report a failed connection once, until a connect
 * succeeds. mDNS links are kept by announce and Bluetooth links under "peripheral:" or "central:"
 * plus the UUID in hex, so a second event for the same peer finds the existing link. Diagnostics
 * group link ids by type and state.
 */
final class CoreNetwork {
    static final String TCP_SERVER = "TcpServer", TCP_CLIENT = "TcpClient", MDNS = "Mdns", WEBSOCKET = "WebSocket", BLUETOOTH = "Bluetooth";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final AtomicLong nextConnection = new AtomicLong(1);
    private static final int CONNECT_TIMEOUT_MS = 2000, RETRY_MS = 2000;

    /** A link to a peer: its state, and the peer's identity once it has greeted. */
    final class Connection {
        final long id = nextConnection.getAndIncrement();
        final String type;
        volatile String state = "connecting";
        volatile String networkId, deviceName;
        volatile Socket socket;
        volatile boolean closed;

        Connection(String type) {
            this.type = type;
            connections.put(id, this);
        }

        /** Greets the peer, then reads until the link ends. */
        void run(boolean greet) {
            try {
                OutputStream out = socket.getOutputStream();
                if (greet) {
                    out.write((JSON.writeValueAsString(Map.of("network_id", Long.toString(ditto.siteId), "device_name", ditto.deviceName)) + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                if (greet) {
                    String hello = in.readLine();
                    if (hello == null) throw new IOException("The peer closed the link before greeting");
                    Map<?, ?> peer = JSON.readValue(hello, Map.class);
                    networkId = (String) peer.get("network_id");
                    deviceName = (String) peer.get("device_name");
                }
                state = "connected";
                presenceChanged();
                while (in.read() >= 0) {
                    // Replication is not rebuilt: what a peer sends past its greeting is dropped.
                }
            } catch (IOException e) {
                if (!closed) CoreLogger.log(CoreLogger.DEBUG, "Link " + id + " ended: " + e.getMessage());
            }
            ended();
        }

        void ended() {
            state = "disconnected";
            closeSocket();
            presenceChanged();
        }

        void close() {
            closed = true;
            if (!"disconnected".equals(state)) state = "disconnecting";
            closeSocket();
        }

        private void closeSocket() {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }

    /** A static TCP or WebSocket client: connects, and connects again while the link is down. */
    final class Client {
        final String type, address;
        volatile boolean freed;
        volatile Connection connection;

        Client(String type, String address) {
            this.type = type;
            this.address = address;
            thread("ditto-" + type + "-client", this::run);
        }

        private void run() {
            boolean reported = false;
            while (!freed) {
                Connection link = new Connection(type);
                connection = link;
                try {
                    link.socket = connect(address);
                    reported = false;
                    if (WEBSOCKET.equals(type)) openWebSocket(link);
                    else link.run(true);
                } catch (IOException | RuntimeException e) {
                    link.ended();
                    if (!reported && !freed) conditionChanged(ConditionSource_t.CONDITION_SOURCE_TCP, TransportCondition_t.TRANSPORT_CONDITION_CANNOT_ESTABLISH_CONNECTION);
                    reported = true;
                }
                sleep(RETRY_MS);
            }
        }

        /**
         * Sends the opening handshake and runs the link once the server answers 101; the WebSocket
         * protocol past it isn't rebuilt.
         */
        private void openWebSocket(Connection link) throws IOException {
            URI uri = URI.create(address);
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            byte[] key = new byte[16];
            new java.util.Random().nextBytes(key);
            String request = "GET " + path + " HTTP/1.1\r\nHost: " + uri.getHost() + ":" + uri.getPort()
                + "\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Key: " + Base64.getEncoder().encodeToString(key)
                + "\r\nSec-WebSocket-Version: 13\r\n\r\n";
            link.socket.getOutputStream().write(request.getBytes(StandardCharsets.US_ASCII));
            InputStream in = link.socket.getInputStream();
            String status = readLine(in);
            if (status == null) throw new IOException("The server closed the link before answering the upgrade");
            String[] parts = status.split(" ");
            if (parts.length < 2 || !parts[1].equals("101")) throw new IOException("Upgrade refused: " + status);
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                // Header lines up to the blank line that ends the answer are skipped.
            }
            link.run(false);
        }

        /** One line of the answer without its CRLF, read byte by byte so nothing past it is taken; null at the end. */
        private String readLine(InputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            for (int b = in.read(); b != '\n'; b = in.read()) {
                if (b < 0) return null;
                if (b != '\r') line.append((char) b);
            }
            return line.toString();
        }

        void free() {
            freed = true;
            Connection link = connection;
            if (link != null) link.close();
        }
    }

    private final CoreDitto ditto;
    final List<PresenceRust> presences = new CopyOnWriteArrayList<>();
    final Map<Long, Connection> connections = new ConcurrentHashMap<>();
    private volatile ServerSocket server;
    private final Map<String, Connection> resolved = new ConcurrentHashMap<>();
    private volatile MdnsPlatformRust advertiser, searcher;
    final Map<String, Connection> bluetooth = new ConcurrentHashMap<>();

    CoreNetwork(CoreDitto ditto) {
        this.ditto = ditto;
    }

    private static void thread(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** host:port, [v6]:port or a URL with a host and port. */
    private static Socket connect(String address) throws IOException {
        URI uri = URI.create(address.contains("://") ? address : "tcp://" + address);
        if (uri.getHost() == null || uri.getPort() < 0) throw new IOException("No host and port in " + address);
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), CONNECT_TIMEOUT_MS);
        return socket;
    }

    void conditionChanged(ConditionSource_t source, TransportCondition_t condition) {
        ditto.conditionChanged(source, condition);
    }

    // TCP server

    /** Listens on the bind address ("[::]:port"), or on any free port; 0, or -1 when it can't. */
    synchronized int startServer(String bind) {
        if (server != null) return 0;
        int port = bind == null ? 0 : Integer.parseInt(bind.substring(bind.lastIndexOf(':') + 1));
        try {
            ServerSocket listening = new ServerSocket(port);
            server = listening;
            thread("ditto-tcp-server", () -> accept(listening));
            return 0;
        } catch (IOException e) {
            CoreLogger.log(CoreLogger.ERROR, "The TCP server can't listen on port " + port + ": " + e.getMessage());
            conditionChanged(ConditionSource_t.CONDITION_SOURCE_TCP, TransportCondition_t.TRANSPORT_CONDITION_TCP_LISTEN_FAILURE);
            return -1;
        }
    }

    private void accept(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                Connection link = new Connection(TCP_SERVER);
                link.socket = listening.accept();
                thread("ditto-tcp-link", () -> link.run(true));
            } catch (IOException e) {
                // The server was stopped.
            }
        }
        connections.values().removeIf(link -> TCP_SERVER.equals(link.type) && link.socket == null);
    }

    synchronized int stopServer() {
        if (server == null) return 0;
        try {
            server.close();
        } catch (IOException ignored) {
            // Already closed.
        }
        server = null;
        for (Connection link : connections.values()) if (TCP_SERVER.equals(link.type)) link.close();
        return 0;
    }

    // Static clients

    long addClient(String type, String address) {
        return CoreHandles.put(new Client(type, address));
    }

    static void freeClient(long handle) {
        Client client = CoreHandles.get(handle);
        if (client != null) client.free();
        CoreHandles.free(handle);
    }

    // mDNS

    private String announce() {
        return Long.toString(ditto.siteId);
    }

    private String hashedAppName() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(ditto.appName.getBytes(StandardCharsets.UTF_8));
            return String.format("%02x%02x%02x%02x", hash[0], hash[1], hash[2], hash[3]);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void addAdvertiser(MdnsPlatformRust platform) {
        ServerSocket listening = server;
        if (listening == null) return;
        advertiser = platform;
        dittoffiJNI.SwigDirector_MdnsPlatformRust_startAdvertising(platform, announce(), hashedAppName(), listening.getLocalPort());
    }

    void removeAdvertiser(MdnsPlatformRust platform) {
        MdnsPlatformRust current = advertiser;
        if (current == null || (platform != null && current != platform)) return;
        advertiser = null;
        dittoffiJNI.SwigDirector_MdnsPlatformRust_stopAdvertising(current);
    }

    void addSearcher(MdnsPlatformRust platform) {
        searcher = platform;
        dittoffiJNI.SwigDirector_MdnsPlatformRust_startSearching(platform, hashedAppName());
    }

    void removeSearcher(MdnsPlatformRust platform) {
        if (searcher != platform) return;
        searcher = null;
        dittoffiJNI.SwigDirector_MdnsPlatformRust_stopSearching(platform);
        for (Connection link : resolved.values()) link.close();
        resolved.clear();
    }

    void peerAppeared(MdnsPlatformRust platform, String announce) {
        Connection link = resolved.get(announce);
        if (link == null || "disconnected".equals(link.state)) dittoffiJNI.SwigDirector_MdnsPlatformRust_resolveService(platform, announce);
    }

    void serviceResolved(String announce, String host, int port) {
        Connection current = resolved.get(announce);
        if (searcher == null || (current != null && !"disconnected".equals(current.state))) return;
        Connection link = new Connection(MDNS);
        resolved.put(announce, link);
        thread("ditto-mdns-link", () -> {
            try {
                link.socket = connect(host + ":" + port);
                link.run(true);
            } catch (IOException | RuntimeException e) {
                CoreLogger.log(CoreLogger.WARNING, "The peer " + announce + " at " + host + ":" + port + " can't be reached: " + e.getMessage());
                link.ended();
            }
        });
    }

    // Bluetooth LE: the platform radios, and the links it reports

    private volatile GattRadioRust bleClient, bleServer;
    private final Map<String, String> heardAnnounces = new ConcurrentHashMap<>();

    private byte[] serviceUuid() {
        try {
            return java.util.Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(("ble:" + ditto.appName).getBytes(StandardCharsets.UTF_8)), 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(byte[] uuid) {
        return String.format("%032x", new java.math.BigInteger(1, uuid));
    }

    void addBleClient(GattRadioRust platform) {
        bleClient = platform;
        dittoffiJNI.SwigDirector_GattRadioRust_startScanning(platform, serviceUuid(), announce());
    }

    void addBleServer(GattRadioRust platform) {
        bleServer = platform;
        dittoffiJNI.SwigDirector_GattRadioRust_startAdvertising(platform, serviceUuid(), announce());
    }

    void dropBleClient(GattRadioRust platform) {
        if (bleClient != platform) return;
        bleClient = null;
        dittoffiJNI.SwigDirector_GattRadioRust_stopScanning(platform);
        closeBluetooth("peripheral:");
    }

    void dropBleServer(GattRadioRust platform) {
        if (bleServer != platform) return;
        bleServer = null;
        dittoffiJNI.SwigDirector_GattRadioRust_stopAdvertising(platform);
        closeBluetooth("central:");
    }

    private void closeBluetooth(String prefix) {
        bluetooth.forEach((key, link) -> {
            if (key.startsWith(prefix) && !"disconnected".equals(link.state)) link.ended();
        });
    }

    /** Connects to a peripheral heard advertising, unless a link to it is up or on its way. */
    void advertisementHeard(GattRadioRust platform, byte[] uuid, String announce) {
        heardAnnounces.put(key(uuid), announce);
        Connection link = bluetooth.get("peripheral:" + key(uuid));
        if (link == null || "disconnected".equals(link.state)) dittoffiJNI.SwigDirector_GattRadioRust_connectPeripheral(platform, uuid);
    }

    private Connection bluetoothLink(String networkId) {
        Connection link = new Connection(BLUETOOTH);
        link.networkId = networkId;
        link.deviceName = "";
        return link;
    }

    void peripheralStateChanged(byte[] uuid, ConnectState_t state) {
        Connection link = bluetooth.get("peripheral:" + key(uuid));
        if (link == null || ("disconnected".equals(link.state) && state != ConnectState_t.CONNECT_STATE_DISCONNECTED)) {
            link = bluetoothLink(heardAnnounces.get(key(uuid)));
            bluetooth.put("peripheral:" + key(uuid), link);
        }
        if (state == ConnectState_t.CONNECT_STATE_DISCONNECTED) {
            link.ended();
            return;
        }
        link.state = state == ConnectState_t.CONNECT_STATE_CONNECTED ? "connected" : state == ConnectState_t.CONNECT_STATE_CONNECTING ? "connecting" : "disconnecting";
        presenceChanged();
    }

    /** A central is a peer once it has written its announce. */
    void receivedFromCentral(byte[] uuid, BleDataType_t type, byte[] data) {
        if (type != BleDataType_t.BLE_DATA_TYPE_ANNOUNCE) return;
        Connection link = bluetoothLink(new String(data, StandardCharsets.UTF_8));
        Connection old = bluetooth.put("central:" + key(uuid), link);
        if (old != null) connections.remove(old.id);
        link.state = "connected";
        presenceChanged();
    }

    void centralUnsubscribed(byte[] uuid) {
        Connection link = bluetooth.get("central:" + key(uuid));
        if (link != null && !"disconnected".equals(link.state)) link.ended();
    }

    // Presence and diagnostics

    void addPresence(PresenceRust presence) {
        presences.add(presence);
    }

    /** Called on the thread that asks, like the native core. */
    static void requestPresence(PresenceRust presence) {
        for (Object value : CoreHandles.values()) {
            if (value instanceof CoreDitto && ((CoreDitto) value).network.presences.contains(presence)) {
                dittoffiJNI.SwigDirector_PresenceRust_presenceV1Callback(presence, ((CoreDitto) value).network.presenceJson());
            }
        }
    }

    void presenceChanged() {
        String json = presenceJson();
        for (PresenceRust presence : presences) dittoffiJNI.SwigDirector_PresenceRust_presenceV1Callback(presence, json);
    }

    String presenceJson() {
        Map<String, Map<String, Object>> peers = new LinkedHashMap<>();
        for (Connection link : connections.values()) {
            if (!"connected".equals(link.state) || link.networkId == null) continue;
            Map<String, Object> peer = peers.computeIfAbsent(link.networkId, id -> {
                Map<String, Object> fresh = new LinkedHashMap<>();
                fresh.put("network_id", id);
                fresh.put("device_name", link.deviceName);
                fresh.put("connections", new ArrayList<String>());
                return fresh;
            });
            @SuppressWarnings("unchecked")
            List<String> types = (List<String>) peer.get("connections");
            if (!types.contains(link.type)) types.add(link.type);
        }
        return json(new ArrayList<>(peers.values()));
    }

    String diagnosticsJson() {
        Map<String, Map<String, List<Long>>> transports = new LinkedHashMap<>();
        if (server != null) transport(transports, TCP_SERVER);
        for (Connection link : connections.values()) transport(transports, link.type).get(link.state).add(link.id);
        List<Map<String, Object>> list = new ArrayList<>();
        transports.forEach((type, states) -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("connection_type", type);
            entry.putAll(states);
            list.add(entry);
        });
        return json(Map.of("transports", list));
    }

    private static Map<String, List<Long>> transport(Map<String, Map<String, List<Long>>> transports, String type) {
        return transports.computeIfAbsent(type, t -> {
            Map<String, List<Long>> states = new LinkedHashMap<>();
            for (String state : new String[] {"connecting", "connected", "disconnecting", "disconnected"}) states.put(state, new ArrayList<>());
            return states;
        });
    }

    private static String json(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** When the kit is freed: every link and listener closes. */
    void stopAll() {
        stopServer();
        for (Connection link : connections.values()) link.close();
    }
}
