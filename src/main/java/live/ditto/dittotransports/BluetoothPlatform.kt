/*
 * Implements the Android side of a Bluetooth LE transport as a GattRadioRust subclass. For the
 * advertising role it opens a GATT server with notify and write characteristics; for the central
 * role it scans for a service UUID, connects to heard peripherals and writes to them without
 * response. Start and stop requests only set flags and post the real work to the main looper,
 * while state reports to the superclass go through a handler on a dedicated "ditto-ble" thread.
 * Peers are passed around as 16-byte arrays whose first six bytes hold the Bluetooth address, and
 * these are turned into "AA:BB:..." strings to key the shared concurrent maps. setContext must run
 * before anything else, since it supplies the context, that handler thread and a once-per-second
 * watchdog for stalled connects and disconnects.
 */
package live.ditto.dittotransports

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.BluetoothLeAdvertiser
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.ParcelUuid
import android.os.SystemClock

import androidx.core.content.ContextCompat

import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import live.ditto.DittoLog
import live.ditto.internal.swig.ffi.BleDataType_t
import live.ditto.internal.swig.ffi.ConnectState_t
import live.ditto.internal.swig.ffi.GattRadioRust
import live.ditto.internal.swig.ffi.OnlineState_t
import live.ditto.internal.swig.ffi.SendResult_t
import live.ditto.internal.swig.ffi.TransportCondition_t

/**
 * manager supplies the foreground flag reported by appIsInForeground and receives reset requests
 * from the disconnect watchdog.
 */
class BluetoothPlatform(val manager: DittoBluetoothManager) : GattRadioRust() {

    companion object {
        var TAG = "BluetoothPlatform"
    }

    /**
     * Every path that dereferences this with !! assumes setContext has already been called.
     */
    private var context: Context? = null
    var gattServer: BluetoothGattServer? = null
    var advertiser: BluetoothLeAdvertiser? = null
    private var scanCallback: ScanCallback? = null
    private var gattCallback: BluetoothGattCallback? = null
    private var serverCallback: BluetoothGattServerCallback? = null
    var advertiseCallback: AdvertiseCallback? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * Handler on the "ditto-ble" thread; it is nulled in close, so any later handler?.post call
     * does nothing.
     */
    var handler: Handler? = null
    private var watchdogTimer: Timer? = null

    private var NOT_ACCEPTED_NO_WAIT: Long = 0

    /**
     * writeToPeripheral picks between the two write UUIDs by send type, and notifyToCentral picks
     * between the two read characteristics in the same way; the announce characteristic is the
     * only one created with PROPERTY_WRITE rather than write-without-response.
     */
    val CHAR_UUID_WRITE: UUID = UUID.fromString("21098FDF-EEBF-4A35-8A90-FA7E31F54635")
    val CHAR_UUID_CONTROL_WRITE: UUID = UUID.fromString("CA1E82B6-749A-4ED1-A3E4-75E587CA58BE")
    val CHAR_UUID_READ: UUID = UUID.fromString("95F293B1-1923-470F-B8EB-7612679B1EDF")
    val CHAR_UUID_CONTROL_READ: UUID = UUID.fromString("4C5B8FF9-AF58-41E2-A705-43E6250D8903")
    val CHAR_UUID_ANNOUNCE: UUID = UUID.fromString("B69BEE36-D205-48FC-9D71-7DACD797BB7A")

    /**
     * Descriptor UUID attached to each notify characteristic so that a central can subscribe to
     * it.
     */
    val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * Filled from the localName argument of startAdvertising and the announce argument of
     * startScanning respectively.
     */
    var advertisingAnnounce = ""
    var scanningAnnounce = ""

    /**
     * Built in doStartAdvertising right after the GATT server opens, and reused by notifyToCentral
     * for every notification.
     */
    private var readChar: BluetoothGattCharacteristic? = null
    private var controlReadChar: BluetoothGattCharacteristic? = null

    fun getAdapter(): BluetoothAdapter? {
        // Locks the same monitor as the @Synchronized overrides, so adapter lookups never overlap
        // a connect, disconnect, notify or write.
        synchronized(this) {
            val manager = context!!.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            return if (manager != null) {
                val adapter = manager.adapter
                if (adapter == null) {
                    DittoLog.w(TAG, "BluetoothAdapter is null")
                }
                adapter
            } else {
                null
            }
        }
    }

    /**
     * Keyed by address strings in the same uppercase "XX:XX:XX:XX:XX:XX" form that
     * makeAddressFromUuidBytes produces.
     */
    val heardPeripherals = ConcurrentHashMap<String, BluetoothDevice>()
    val heardCentrals = ConcurrentHashMap<String, BluetoothDevice>()
    /**
     * Holds one client connection per peripheral address; connectPeripheral overwrites the entry
     * when it starts a new attempt.
     */
    val connections = ConcurrentHashMap<String, BluetoothGatt>()

    /**
     * Values are SystemClock.elapsedRealtime milliseconds. An entry for a connect blocks a second
     * connectPeripheral to the same address, and the watchdog drops it after 30 s; a disconnect
     * entry triggers manager.requestReset after 5 s.
     */
    val connectionAttemptStartTimes = ConcurrentHashMap<BluetoothGatt, Long>()
    val disconnectionAttemptStartTimes = ConcurrentHashMap<BluetoothGatt, Long>()
    val controlNotifyDescriptors = ConcurrentHashMap<String, BluetoothGattDescriptor>()

    /**
     * Start order matters: the watchdog timer starts first, then the background thread, and the
     * handler can only be built from the thread's looper once the thread is running.
     */
    fun setContext(context: Context) {
        this.context = context
        initWatchdog()

        backgroundThread = HandlerThread("ditto-ble")
        backgroundThread!!.start()
        handler = Handler(backgroundThread!!.looper)
    }

    /**
     * Does nothing unless the adapter exists and is STATE_ON, the address was heard during
     * scanning and gattCallback is set. Only doStartScanning sets gattCallback, so scanning must
     * have started at least once before any connect can happen.
     */
    @Synchronized
    override fun connectPeripheral(peripheralUuid: ByteArray) {
        DittoLog.d(TAG, "Asked to connect to peripheral")
        val adapter = getAdapter()
        if (adapter == null) {
            DittoLog.w(TAG, "Ignoring request to connect to BLE Peripheral because adapter doesn't exist")
            return
        }
        if (adapter.state != BluetoothAdapter.STATE_ON) {
            DittoLog.d(TAG, "Ignoring request to connect to BLE Peripheral because adapter state is not STATE_ON")
            return
        }

        // An existing connection that has no pending start time does not block a new attempt; only
        // one still being timed by the watchdog does.
        val existingGatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        if (existingGatt != null) {
            if (connectionAttemptStartTimes[existingGatt] != null) {
                DittoLog.w(TAG, "Ignoring connection request to existing attempt")
                return
            }
        }

        val device = heardPeripherals[makeAddressFromUuidBytes(peripheralUuid)]
        device?.let {
            if (gattCallback != null) {
                DittoLog.d(TAG, "connectGatt")
                // autoConnect is false and the LE transport is forced, so this is a direct
                // connection attempt that the 30 s watchdog can cut off.
                val gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                connections[device.address] = gatt
                connectionAttemptStartTimes[gatt] = SystemClock.elapsedRealtime()

                // Report the connecting state from the handler thread
                handler?.post { connectionStateChanged(makeUuidBytesFromAddress(gatt.device.address), ConnectState_t.CONNECT_STATE_CONNECTING) }
            }
            Unit
        }
    }

    /**
     * Turns off both notifications before disconnecting, then records the start time so the
     * watchdog requests a reset if the disconnect has not been cleared within 5 s. Unknown
     * addresses are ignored.
     */
    @Synchronized
    override fun disconnectPeripheral(peripheralUuid: ByteArray) {
        DittoLog.w(TAG, "Asked to disconnect peripheral uuid ${makeAddressFromUuidBytes(peripheralUuid)}")
        connections[makeAddressFromUuidBytes(peripheralUuid)]?.let {
            findCharacteristicOnGatt(it, CHAR_UUID_READ)?.let { chr ->
                it.setCharacteristicNotification(chr, false)
            }
            findCharacteristicOnGatt(it, CHAR_UUID_CONTROL_READ)?.let { chr ->
                it.setCharacteristicNotification(chr, false)
            }
            it.disconnect()
            DittoLog.w(TAG, "Arming disconnect watchdog")
            disconnectionAttemptStartTimes[it] = SystemClock.elapsedRealtime()
        }
    }

    var isScanning = false
    private var isAdvertising = false
    private var serviceUuid: ByteArray? = null

    /**
     * A stopped role reports GOING_OFFLINE rather than OFFLINE; both getters read only the flags
     * set by the start and stop methods.
     */
    override fun getAdvertisingState(): OnlineState_t {
        return if (isAdvertising) {
            OnlineState_t.ONLINE_STATE_ONLINE
        } else {
            OnlineState_t.ONLINE_STATE_GOING_OFFLINE
        }
    }

    override fun getScanningState(): OnlineState_t {
        return if (isScanning) {
            OnlineState_t.ONLINE_STATE_ONLINE
        } else {
            OnlineState_t.ONLINE_STATE_GOING_OFFLINE
        }
    }

    /**
     * Three outcomes. If the central or the server is missing, the data counts as accepted without
     * waiting. If notifyCharacteristicChanged throws, the send is not accepted and
     * centralUnsubscribed is posted. Otherwise accepted mirrors the notify result and
     * wait_for_ready is true.
     */
    @Synchronized
    override fun notifyToCentral(sendType: BleDataType_t, centralUuid: ByteArray, data: ByteArray): SendResult_t {
        val central = heardCentrals[makeAddressFromUuidBytes(centralUuid)]

        return if (central != null && gattServer != null) {
            var didNotify = false
            // The local readChar shadows the field so a control send can swap in controlReadChar
            // without touching the shared field.
            var readChar = readChar
            if (sendType == BleDataType_t.BLE_DATA_TYPE_CONTROL) {
                readChar = controlReadChar
            }
            // The characteristic value is shared, so writing it and notifying must not interleave
            // with another send; the method-level lock provides that.
            readChar!!.value = data
            try {
                didNotify = gattServer!!.notifyCharacteristicChanged(central, readChar, false)
            } catch (e: NullPointerException) {
                // Treat a failed notify as the central having unsubscribed
                DittoLog.w(TAG, "System-generated exception notifyToCentral - assume unsubscribed")
                handler?.post { centralUnsubscribed(centralUuid) }
                return SendResult_t().apply {
                    this.wait_for_ready = true
                    this.accepted = false
                }
            }
            SendResult_t().apply {
                this.wait_for_ready = true
                this.accepted = didNotify
            }
        } else {
            SendResult_t().apply {
                this.accepted = true
                this.wait_for_ready = false
            }
        }
    }

    /**
     * serviceUuid is shared with startScanning, so whichever of the two is called last decides the
     * UUID that both roles use.
     */
    override fun startAdvertising(serviceUuid: ByteArray, localName: String) {
        isAdvertising = true
        this.serviceUuid = serviceUuid
        advertisingAnnounce = localName
        Handler(context!!.mainLooper).post {
            doStartAdvertising()
        }
    }

    /**
     * Runs on the main looper. An already open server makes it return, so repeated starts never
     * add the service twice. If openGattServer fails, BLE_DISABLED is reported; if there is no
     * manager or adapter, NO_BLE_HARDWARE is reported.
     */
    fun doStartAdvertising() {
        if (gattServer != null) return

        if (serviceUuid == null) {
            return
        }

        DittoLog.d(TAG, "Starting advertising")

        val bluetoothManager = context!!.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

        if (bluetoothManager != null && bluetoothManager.adapter != null) {

            // GATT SERVER
            initServerCallback()
            gattServer = bluetoothManager.openGattServer(context, serverCallback)

            if (gattServer != null) {
                // Converts the 16 service bytes into a UUID, with the first eight bytes as the
                // high half.
                val ditto = BluetoothGattService(makeUuid(serviceUuid!!), BluetoothGattService.SERVICE_TYPE_PRIMARY)

                readChar = BluetoothGattCharacteristic(CHAR_UUID_READ, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
                controlReadChar = BluetoothGattCharacteristic(CHAR_UUID_CONTROL_READ, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
                val writeChar = BluetoothGattCharacteristic(CHAR_UUID_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
                val controlWriteChar = BluetoothGattCharacteristic(CHAR_UUID_CONTROL_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
                val announceChar = BluetoothGattCharacteristic(CHAR_UUID_ANNOUNCE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)

                val readCharConfigDescriptor = BluetoothGattDescriptor(
                    CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
                )
                val controlReadCharConfigDescriptor = BluetoothGattDescriptor(
                    CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
                )
                // Each notify characteristic gets its own descriptor instance, since one
                // descriptor object cannot belong to two characteristics.
                readChar!!.addDescriptor(readCharConfigDescriptor)
                controlReadChar!!.addDescriptor(controlReadCharConfigDescriptor)

                ditto.addCharacteristic(readChar)
                ditto.addCharacteristic(controlReadChar)
                ditto.addCharacteristic(writeChar)
                ditto.addCharacteristic(controlWriteChar)
                ditto.addCharacteristic(announceChar)

                // Only the GATT service is published here; the advertiser field and
                // advertiseCallback are not set in this method.
                gattServer!!.addService(ditto)
            } else {
                advertisingStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED)
            }
        } else {
            advertisingStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE)
        }
    }

    override fun stopAdvertising() {
        isAdvertising = false
        Handler(context!!.mainLooper).post {
            doStopAdvertising()
        }
    }

    /**
     * Tears down the advertiser and the server independently, so either part can be missing.
     * Nulling serverCallback makes the next doStartAdvertising build a fresh callback.
     */
    fun doStopAdvertising() {
        advertiser?.let {
            it.stopAdvertising(advertiseCallback)
            advertiser = null
            advertiseCallback = null
        }
        gattServer?.let {
            it.clearServices()
            it.close()
            gattServer = null
            serverCallback = null
        }
    }

    /**
     * Stops and restarts scanning on the main thread so that the
     * permission check is run again.
     */
    fun refreshPermissions() {
        Handler(context!!.mainLooper).post {
            doStopScanning()
            doStartScanning()
        }
    }

    override fun startScanning(serviceUuid: ByteArray, announce: String) {
        DittoLog.i(TAG, "Asked to start scanning")
        this.serviceUuid = serviceUuid
        scanningAnnounce = announce
        isScanning = true
        Handler(context!!.mainLooper).post {
            doStartScanning()
        }
    }

    fun doStartScanning() {
        // A stop that arrives after this was posted clears isScanning first, so the posted start
        // becomes a no-op.
        if (!isScanning) return
        if (serviceUuid == null) return

        if (context != null) {
            // Without ACCESS_FINE_LOCATION it reports NO_BLE_CENTRAL_PERMISSION and schedules a
            // retry ten seconds later instead of scanning.
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                handler?.post { scanningStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION) }
                retryScanningAfterDelay()
                return
            }
        }

        val service = makeUuid(serviceUuid!!)

        val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(service)).build()
        val filters = ArrayList<ScanFilter>()
        filters.add(filter)

        // A report delay of 0 delivers each result as it arrives rather than in batches, and
        // low-latency mode scans continuously.
        val settings = ScanSettings.Builder().setReportDelay(0L).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

        // A fresh GATT client callback is created on each start, and connectPeripheral depends on
        // it existing.
        initGattCallback()

        val adapter = getAdapter()
        if (adapter == null) {
            handler?.post {
                scanningStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE)
            }
            return
        }

        val scanner = adapter.bluetoothLeScanner
        if (scanner != null) {
            // A scan already running is stopped before its callback is replaced.
            scanCallback?.let { scanner.stopScan(it) }
            initScanCallback()

            handler?.post {
                scanningStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_OK)
            }
            DittoLog.i(TAG, "Android Bluetooth starting scanning, assuming success")
            adapter.bluetoothLeScanner.startScan(filters, settings, scanCallback)
        } else {
            DittoLog.i(TAG, "Android Bluetooth not starting scanning because hardware is disabled")
            handler?.post {
                scanningStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED)
            }
        }

    }

    override fun stopScanning() {
        isScanning = false
        Handler(context!!.mainLooper).post {
            doStopScanning()
        }
    }

    /**
     * The two failure paths report differently: a missing adapter gives ONLINE with
     * NO_BLE_HARDWARE, while a missing scanner (radio off) gives OFFLINE with BLE_DISABLED.
     */
    fun doStopScanning() {
        val adapter = getAdapter()
        if (adapter == null) {
            handler?.post {
                scanningStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE)
            }
            return
        }

        val scanner = adapter.bluetoothLeScanner
        if (scanner == null) {
            handler?.post {
                scanningStateChanged(OnlineState_t.ONLINE_STATE_OFFLINE, TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED)
            }
            return
        }
        scanner.stopScan(scanCallback)
        // Clearing the callback lets a pending retryScanningAfterDelay go ahead, and it means the
        // next doStartScanning has no old scan to stop.
        scanCallback = null
    }

    /**
     * An unknown peripheral, or one whose services do not include the chosen write characteristic,
     * is rejected with wait_for_ready false. Otherwise accepted reflects whether the stack queued
     * the write, and the caller is told to wait for readiness.
     */
    @Synchronized
    override fun writeToPeripheral(sendType: BleDataType_t, peripheralUuid: ByteArray, data: ByteArray): SendResult_t {
        val gatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        if (gatt == null) {
            DittoLog.w(TAG, "Asked to write to unknown Gatt")
            return SendResult_t().apply {
                this.wait_for_ready = false
                this.accepted = false
            }
        }

        var useUuid = CHAR_UUID_WRITE
        if (sendType == BleDataType_t.BLE_DATA_TYPE_CONTROL) {
            useUuid = CHAR_UUID_CONTROL_WRITE
        }

        // gatt.services is empty until service discovery has completed, so a write before
        // discovery takes the missing-characteristic path.
        val meshDataChar = findCharacteristicOnGatt(gatt, useUuid)
        if (meshDataChar == null) {
            DittoLog.w(TAG, "Asked to write to a Gatt that didn't have the Write char")
            return SendResult_t().apply {
                this.wait_for_ready = false
                this.accepted = false
            }
        }
        meshDataChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        meshDataChar.value = data

        val didWrite = gatt.writeCharacteristic(meshDataChar)

        return SendResult_t().apply {
            this.wait_for_ready = true
            this.accepted = didWrite
        }
    }

    val centralMTUs = ConcurrentHashMap<String, Int>()

    override fun appIsInForeground(): Boolean {
        return manager.inForeground
    }

    /**
     * Stopping is posted to the main looper after the handler is nulled, so any state reports
     * those stop paths try to post are dropped. Quitting the background thread ends any handler
     * work still pending.
     */
    override fun close() {
        super.close()
        stopScanning()
        stopAdvertising()

        watchdogTimer?.cancel()
        watchdogTimer = null
        handler = null

        gattCallback = null

        backgroundThread?.quit()
        backgroundThread = null

        dropBleServerTransport()
        dropBleClientTransport()
    }

    /**
     * The scanning report is posted to the handler thread, but the advertising report runs on the
     * caller's thread.
     */
    internal fun reportDisabled() {
        handler?.post {
            scanningStateChanged(getScanningState(), TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED)
        }

        advertisingStateChanged(getAdvertisingState(), TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED)
    }

    /********** helpers **********/

    private fun makeUuid(uuidBytes: ByteArray) : UUID {
        // ByteBuffer is big-endian by default, so bytes 0 to 7 form the most significant half. An
        // array shorter than 16 bytes throws BufferUnderflowException.
        val bb = ByteBuffer.wrap(uuidBytes)
        val high = bb.long
        val low = bb.long
        return UUID(high, low)
    }

    /**
     * Each of the first six colon-separated parts is parsed as hex and the remaining ten bytes are
     * zero. For example, "AA:BB:CC:DD:EE:FF" becomes AA BB CC DD EE FF followed by ten zero bytes.
     * An address with fewer than six parts throws an index error.
     */
    fun makeUuidBytesFromAddress(address: String) : ByteArray {
        val bytes = address.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        val ret = ByteArray(16)
        var i = 0
        while (i < 16) {
            if (i > 5) ret[i] = 0
            else ret[i] = bytes[i].toInt(16).toByte()
            i++
        }
        return ret
    }

    private fun makeAddressFromUuidBytes(uuid: ByteArray) : String {
        // With a Byte argument, %02X prints the unsigned value, so byte -86 becomes "AA". The
        // output is uppercase and round-trips with makeUuidBytesFromAddress.
        return String.format("%02X:%02X:%02X:%02X:%02X:%02X", uuid[0], uuid[1], uuid[2], uuid[3], uuid[4], uuid[5])
    }

    /**
     * Searches every discovered service and returns the first characteristic with a matching UUID,
     * or null if none is found.
     */
    fun findCharacteristicOnGatt(gatt: BluetoothGatt, uuid: UUID): BluetoothGattCharacteristic? {
        for (s in gatt.services) {
            for (c in s.characteristics) {
                if (c.uuid == uuid) return c
            }
        }
        return null
    }

    /********** Callbacks **********/

    private fun initScanCallback() {
        scanCallback = BluetoothScanCallback(this)
    }

    /**
     * The delayed retry runs only if scanning is still wanted and nothing has set a new
     * scanCallback in the meantime. Clearing the callback first is what lets the null check tell
     * whether another start has already happened.
     */
    fun retryScanningAfterDelay() {
        scanCallback = null
        Handler(context!!.mainLooper).postDelayed({
            if (isScanning && this.scanCallback == null) doStartScanning()
        }, 10000)
    }

    private fun initGattCallback() {
        gattCallback = BluetoothGattEventCallback(this)
    }

    private fun initServerCallback() {
        // The callback is created only once and reused across restarts until doStopAdvertising
        // clears it.
        if (serverCallback == null) {
            serverCallback = BluetoothServerCallback(this)
        }
    }

    fun initAdvertiseCallback() {
        if (advertiseCallback == null) {
            advertiseCallback = BluetoothAdvertiseCallback(this)
        }
    }

    private fun initWatchdog() {
        // This is a non-daemon timer that fires immediately and then every 1000 ms. Entries are
        // removed while iterating, which the ConcurrentHashMap iterators allow.
        watchdogTimer = Timer("ditto-ble-watchdog", false)
        watchdogTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val now = SystemClock.elapsedRealtime()

                for ((gatt, date) in connectionAttemptStartTimes) {
                    // For example, an attempt started at 100000 ms is disconnected and dropped on
                    // the first tick after 130000 ms, so it waits at most 30 s plus one tick.
                    if (now - date > 30 * 1000) {
                        DittoLog.w(TAG, "BLE connect watchdog fired for gatt ${gatt.device.address}")
                        gatt.disconnect()
                        connectionAttemptStartTimes.remove(gatt)
                    }
                }
                for ((gatt, date) in disconnectionAttemptStartTimes) {
                    DittoLog.w(TAG, "Checking a disconnect watchdog - now ${now} date ${date}")
                    // Once a disconnect has gone more than 5 s without its entry being cleared,
                    // the entry is dropped and the manager is asked to reset the stack.
                    if (now - date > 5 * 1000) {
                        DittoLog.w(TAG, "BLE disconnect watchdog fired for gatt ${gatt.device.address}")
                        disconnectionAttemptStartTimes.remove(gatt)
                        manager.requestReset()
                    }
                }
            }
        }, 0, 1L * 1000)
    }
}
