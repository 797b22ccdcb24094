/*
 * Robolectric tests of the Bluetooth transport. Each test starts a kit with only Bluetooth,
 * records transport conditions from the kit callback, and drives the shadowed adapter, scanner,
 * GATT client and GATT server by hand. Reflection reaches into the kit and its Bluetooth manager
 * for state the API does not expose. The tests cover scanning, connecting as a central, being
 * connected to as a peripheral, the permission condition, adapter state broadcasts and the
 * foreground throttle. Many steps post work to the main looper, so idle() runs before their
 * effects are checked.
 */
package live.ditto

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Collections
import java.util.UUID
import live.ditto.DittoTransports.Bluetooth
import live.ditto.dittotransports.BluetoothPlatform
import live.ditto.dittotransports.DittoBluetoothManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DittoBluetoothTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * Synchronized so the callback can add entries while waitFor reads the list.
     */
    private val conditions = Collections.synchronizedList(mutableListOf<Pair<DittoTransportCondition, DittoConditionSource>>())
    private lateinit var kit: DittoSyncKit

    @Before
    fun adapterOn() {
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
    }

    @After
    fun stop() {
        kit.stop()
    }

    private fun start() {
        kit = newKit(DittoIdentity.Development(siteID = 1001))
        kit.markActivated()
        // Set before start so conditions raised while starting are recorded too.
        kit.callback = object : DittoSyncKitCallback {
            override fun transportConditionDidChange(condition: DittoTransportCondition, subsystem: DittoConditionSource) {
                conditions.add(condition to subsystem)
            }
        }
        kit.start(setOf(Bluetooth))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the private bleManager field on each access, so it reflects whatever manager the kit
     * holds at that moment.
     */
    private val manager get() = DittoSyncKit::class.java.getDeclaredField("bleManager").let { it.isAccessible = true; it.get(kit) as DittoBluetoothManager }

    private fun platform(): BluetoothPlatform? = manager.bluetoothPlatform

    /** When the app last left the foreground, for the 15 s throttle. */
    private var lastRestartTime: Long
        get() = error("not read")
        set(value) {
            // The listener sits behind a Kotlin lazy delegate; reading value creates it if needed,
            // and its setter is then invoked reflectively.
            val listener = DittoBluetoothManager::class.java.getDeclaredField("lifecycleListener\$delegate").let { it.isAccessible = true; (it.get(manager) as Lazy<*>).value!! }
            listener.javaClass.getMethod("setLastRestartTime", Long::class.java).invoke(listener, value)
        }

    private fun bluetoothCondition(condition: DittoTransportCondition) = conditions.contains(condition to DittoConditionSource.BLUETOOTH)

    /**
     * Builds the peer's service: two notify characteristics, each with the client config
     * descriptor whose writes the test acknowledges, then the writable announce characteristic.
     * The order matters because the test takes the first two characteristics.
     */
    private fun gattService(uuid: UUID, platform: BluetoothPlatform) = BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        listOf(platform.CHAR_UUID_READ, platform.CHAR_UUID_CONTROL_READ).forEach {
            addCharacteristic(BluetoothGattCharacteristic(it, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
                addDescriptor(BluetoothGattDescriptor(platform.CLIENT_CHARACTERISTIC_CONFIG, 0))
            })
        }
        addCharacteristic(BluetoothGattCharacteristic(platform.CHAR_UUID_ANNOUNCE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
    }

    /** What a peer advertising the service with its announce sends. */
    private fun advertisement(service: UUID, announce: String): ScanRecord {
        // Each advertising field is a length byte followed by that many bytes. Here 17 counts one
        // type byte plus the 16 UUID bytes, which are written least significant byte first.
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        // 3 + announce.length counts a type byte, two zero bytes and the announce, so "1002" gives
        // 7.
        val bytes = byteArrayOf(17, 0x07) + uuid + byteArrayOf((3 + announce.length).toByte(), 0xFF.toByte(), 0, 0) + announce.toByteArray()
        return ScanRecord.parseFromBytes(bytes)
    }

    @Test
    fun scansConnectsToAPeripheralHeardAndShowsItAsAPeer() {
        // Granting fine location before start lets the scan go online at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start()
        val platform = platform()!!
        waitFor("scanning to go online") { bluetoothCondition(DittoTransportCondition.Ok) }
        assertNotNull(platform.gattServer)
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // single() asserts exactly one scan with one filter, and the service UUID is read from
        // that filter.
        val service = scanner.activeScans.single().scanFilters().single().serviceUuid!!.uuid
        // Asked to scan again while it scans, the platform replaces its scan instead of losing it.
        val serviceBytes = ByteBuffer.allocate(16).putLong(service.mostSignificantBits).putLong(service.leastSignificantBits).array()
        platform.startScanning(serviceBytes, platform.scanningAnnounce)
        idle()
        assertEquals(1, scanner.activeScans.size)

        val device = adapter.getRemoteDevice("11:22:33:44:55:66")
        // The scanner hands over results when a scan starts, so the scan is restarted.
        scanner.addScanResult(ScanResult(device, advertisement(service, "1002"), -50, 0))
        // refreshPermissions followed by idle is what restarts the scan here.
        kit.refreshPermissions()
        idle()
        waitFor("the core to connect to the peripheral") { platform.connections.containsKey("11:22:33:44:55:66") }
        val gatt: BluetoothGatt = platform.connections.getValue("11:22:33:44:55:66")
        shadowOf(gatt).addDiscoverableService(gattService(service, platform))
        val callback = shadowOf(gatt).gattCallback
        // Another gatt for the address is disconnected when it connects, and closed once it is.
        val stray = device.connectGatt(app, false, callback)
        callback.onConnectionStateChange(stray, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        callback.onConnectionStateChange(stray, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        // The map still holds the first gatt, so the stray did not replace it.
        assertTrue(shadowOf(stray).isClosed && platform.connections.getValue("11:22:33:44:55:66") == gatt)
        // The remaining callbacks walk the connection in order: connected, services found, both
        // notify descriptors written, MTU set to 185, then announce written; presence follows.
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        gatt.services.single().characteristics.take(2).forEach { callback.onDescriptorWrite(gatt, it.descriptors.single(), BluetoothGatt.GATT_SUCCESS) }
        callback.onMtuChanged(gatt, 185, BluetoothGatt.GATT_SUCCESS)
        callback.onCharacteristicWrite(gatt, gatt.services.single().getCharacteristic(platform.CHAR_UUID_ANNOUNCE), BluetoothGatt.GATT_SUCCESS)

        val peers = mutableListOf<List<DittoRemotePeer>>()
        // The observer and waitFor share peers, so every access locks it.
        kit.observePeers { synchronized(peers) { peers.add(it) } }
        waitFor("the peripheral in presence") { synchronized(peers) { peers.lastOrNull()?.singleOrNull()?.networkId == "1002" } }
        // The peer's only connection is Bluetooth, and diagnostics show one connected Bluetooth
        // peer.
        assertEquals(listOf("Bluetooth"), peers.last().single().connections.toList())
        assertEquals(1, kit.transportDiagnostics.transports.single { it.connectionType == "Bluetooth" }.connected.size)
        // A central that connects to the GATT server and writes its announce is a peer too.
        val central = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
        val announce = BluetoothGattCharacteristic(platform.CHAR_UUID_ANNOUNCE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0)
        // A write request carrying "1003" to the announce characteristic is enough; no connection
        // state change is sent first.
        shadowOf(platform.gattServer).gattServerCallback.onCharacteristicWriteRequest(central, 1, announce, false, false, 0, "1003".toByteArray())
        waitFor("the central in presence") { synchronized(peers) { peers.last().map { it.networkId }.toSet() == setOf("1002", "1003") } }

        // Only the peripheral disconnects, so the central "1003" stays.
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        waitFor("the peripheral to leave presence") { synchronized(peers) { peers.last().map { it.networkId } == listOf("1003") } }
        // Kept in a local so the checks after stop read this manager rather than whatever the
        // field holds then.
        val manager = manager
        kit.stop()
        idle()
        assertNull(manager.bluetoothPlatform)
        // Stopping tears down the GATT server and every scan.
        assertTrue(platform.gattServer == null && shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
    }

    @Test
    fun refreshingPermissionsLetsScanningGoOnline() {
        // No location permission is granted in this test.
        start()
        waitFor("the permission condition") { bluetoothCondition(DittoTransportCondition.NoBleCentralPermission) }
        // While the permission is missing, no scan starts.
        assertTrue(shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        kit.refreshPermissions()
        idle()
        waitFor("scanning to go online") { bluetoothCondition(DittoTransportCondition.Ok) }
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).activeScans.size)
    }

    @Test
    fun adapterStateAndAppLifecycleStopAndStartBluetooth() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start()
        assertNotNull(platform())

        // TURNING_OFF already removes the platform, before the adapter is fully off.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF))
        idle()
        assertNull(platform())
        waitFor("the disabled condition") { bluetoothCondition(DittoTransportCondition.BleDisabled) }
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        idle()
        // STATE_ON does not restore the platform at once; it returns only after the looper runs
        // 500 ms further.
        assertNull(platform())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(platform())

        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The registry is driven directly; ON_START then ON_STOP simulates a trip to the
        // background.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Within 15 s of the last stop, moving to the background leaves Bluetooth running.
        assertNotNull(platform())
        // Setting the time 16 000 ms back puts it past the 15 s window, so the next ON_STOP stops
        // Bluetooth.
        lastRestartTime = System.currentTimeMillis() - 16_000
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertNull(platform())
        // Returning to the foreground brings the platform back straight away.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertNotNull(platform())
    }
}
