/*
 * Connects the native GATT radio layer (GattRadioRust) to Android's Bluetooth LE APIs, so the
 * device can act as a peripheral that hosts a GATT service and as a central that scans for and
 * connects to others. Native code calls the start, stop, send and connect methods. Start and stop
 * record a flag and post the real work to the main looper. Results and state changes go back
 * through inherited callbacks, usually posted to a private background handler. Peers are keyed by
 * MAC address strings, which map to and from 16-byte ids whose first six bytes are the address.
 * setContext must run first: most methods dereference the context, and it starts the handler
 * thread and a one-second watchdog over pending connects and disconnects.
 */
package live.ditto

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

import live.ditto.swig.ffi.BleDataType_t
import live.ditto.swig.ffi.ConnectState_t
import live.ditto.swig.ffi.GattRadioRust
import live.ditto.swig.ffi.OnlineState_t
import live.ditto.swig.ffi.SendResult_t
import live.ditto.swig.ffi.TransportCondition_t

/**
 * The peer and timing maps are concurrent because the watchdog timer thread iterates and removes
 * entries while other threads add them.
 */
internal class BluetoothPlatform(val manager: DittoBluetoothManager) : GattRadioRust() {
    /**
     * Null until setContext; every method that uses context!! throws if it is called earlier.
     */
    private var context: Context? = null
    /**
     * A non-null server is the guard doStartAdvertising uses to treat advertising as already set
     * up; doStopAdvertising closes and clears it.
     */
    internal var gattServer: BluetoothGattServer? = null
    /**
     * doStopAdvertising stops this advertiser with advertiseCallback and then clears both.
     */
    internal var advertiser: BluetoothLeAdvertiser? = null
    private var scanCallback: ScanCallback? = null
    private var gattCallback: BluetoothGattCallback? = null
    private var serverCallback: BluetoothGattServerCallback? = null
    internal var advertiseCallback: AdvertiseCallback? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * Handler on the "ditto-ble" thread, used to post state callbacks to native code; close nulls
     * it, so later handler?.post calls are skipped.
     */
    internal var handler: Handler? = null
    private var watchdogTimer: Timer? = null
    private var NOT_ACCEPTED_NO_WAIT: Long = 0

    /**
     * Centrals write data and control messages to the two WRITE characteristics and receive them
     * as notifications from the two READ ones; BleDataType_t picks data or control.
     */
    internal val CHAR_UUID_WRITE = UUID.fromString("21098FDF-EEBF-4A35-8A90-FA7E31F54635")
    internal val CHAR_UUID_CONTROL_WRITE = UUID.fromString("CA1E82B6-749A-4ED1-A3E4-75E587CA58BE")
    internal val CHAR_UUID_READ = UUID.fromString("95F293B1-1923-470F-B8EB-7612679B1EDF")
    internal val CHAR_UUID_CONTROL_READ = UUID.fromString("4C5B8FF9-AF58-41E2-A705-43E6250D8903")
    internal val CHAR_UUID_ANNOUNCE = UUID.fromString("B69BEE36-D205-48FC-9D71-7DACD797BB7A")
    /**
     * The standard Client Characteristic Configuration descriptor, which a central writes to
     * subscribe to notifications on a characteristic.
     */
    internal val CLIENT_CHARACTERISTIC_CONFIG =
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * Set from startAdvertising's localName; scanningAnnounce comes from startScanning.
     */
    internal var advertisingAnnounce: String = ""
    internal var scanningAnnounce: String = ""


    /**
     * Created by doStartAdvertising; notifyToCentral sets the outgoing value on one of these
     * before notifying.
     */
    private var readChar: BluetoothGattCharacteristic? = null
    private var controlReadChar: BluetoothGattCharacteristic? = null

    /**
     * Keys must match makeAddressFromUuidBytes output, upper-case colon-separated hex such as
     * "0A:1B:2C:3D:4E:5F", or lookups by native id miss.
     */
    internal val heardPeripherals = ConcurrentHashMap<String, BluetoothDevice>()
    internal val heardCentrals = ConcurrentHashMap<String, BluetoothDevice>()
    /**
     * Holds one BluetoothGatt per peripheral address; connectPeripheral adds it, and writes and
     * disconnects look it up here.
     */
    internal val connections = ConcurrentHashMap<String, BluetoothGatt>()
    /**
     * Maps a gatt to the elapsedRealtime of its connectGatt call; having an entry means an attempt
     * is in flight, and the watchdog disconnects it after 30000 ms.
     */
    internal val connectionAttemptStartTimes = ConcurrentHashMap<BluetoothGatt, Long>()
    /**
     * Maps a gatt to the time disconnectPeripheral ran; the watchdog requests a manager reset once
     * an entry is more than 5000 ms old.
     */
    internal val disconnectionAttemptStartTimes = ConcurrentHashMap<BluetoothGatt, Long>()
    internal val controlNotifyDescriptors = ConcurrentHashMap<String, BluetoothGattDescriptor>()
    internal val centralMTUs = ConcurrentHashMap<String, Int>()

    /**
     * Both flags record what native code last asked for and are set before any posted work runs,
     * so a later stop makes pending or delayed scan starts return early.
     */
    private var isScanning = false
    private var isAdvertising = false

    /**
     * The 16-byte service id shared by scanning and advertising; null means neither start has been
     * requested yet.
     */
    private var serviceUuid: ByteArray? = null

    private var lastAdActivity: Long = SystemClock.elapsedRealtime()
    private var lastDataActivity: Long = SystemClock.elapsedRealtime()

    /**
     * Returns null when the system service is not a BluetoothManager or it has no adapter; only
     * the second case is logged.
     */
    @Synchronized
    internal fun getAdapter(): BluetoothAdapter? {
        val manager = this.context!!.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        manager?.let {
            val adapter = manager.adapter
            if (adapter == null) {
                DittoLog.w(TAG, "BluetoothAdapter is null")
            }
            return adapter
        }
        return null
    }

    /**
     * Order matters: the watchdog starts at once, and the handler exists only after its thread has
     * started and has a looper.
     */
    fun setContext(context: Context) {
        this.context = context
        initWatchdog()
        this.backgroundThread = HandlerThread("ditto-ble")
        this.backgroundThread!!.start()
        this.handler = Handler(backgroundThread!!.looper)
    }

    // Gatt rust callbacks for control flow
    @Synchronized
    override fun connectPeripheral(peripheralUuid: ByteArray) {
        // Connects only to devices heard during scanning and only once doStartScanning has created
        // gattCallback. An existing gatt with a pending attempt is left alone; one without a
        // pending attempt is replaced by a new connectGatt. autoConnect is false, so this is a
        // direct, one-shot connection.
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

        // Only the first six id bytes are used, e.g. 0A 1B 2C 3D 4E 5F followed by zeros gives
        // "0A:1B:2C:3D:4E:5F".
        var gatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        if (gatt != null) {
            if (this.connectionAttemptStartTimes[gatt] != null) {
                // We're already trying to connect.
                DittoLog.w(TAG, "Ignoring connection request to existing attempt")
                return
            }
        }
        val device = this.heardPeripherals[makeAddressFromUuidBytes(peripheralUuid)]
        if (device != null && this.gattCallback != null) {
            DittoLog.d(TAG, "connectGatt")
            gatt = device.connectGatt(this.context!!, false, this.gattCallback, BluetoothDevice.TRANSPORT_LE)
            // The gatt and its start time are stored before CONNECTING is posted, so a second
            // request arriving meanwhile is ignored as a duplicate.
            this.connections[device.address] = gatt!!
            this.connectionAttemptStartTimes[gatt] = SystemClock.elapsedRealtime()
            handler?.post {
                this.connectionStateChanged(
                    this.makeUuidBytesFromAddress(
                        gatt.device.address
                    ), ConnectState_t.CONNECT_STATE_CONNECTING
                )
            }
        }
    }

    /**
     * Turns off notifications on both read characteristics, when discovered, before disconnecting.
     * Then it arms the disconnect watchdog. An unknown id does nothing.
     */
    @Synchronized
    override fun disconnectPeripheral(peripheralUuid: ByteArray) {
        DittoLog.w(TAG, "Asked to disconnect peripheral uuid " + makeAddressFromUuidBytes(peripheralUuid))
        val gatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        gatt?.let {
            val readChar = findCharacteristicOnGatt(gatt, CHAR_UUID_READ)
            readChar?.let { gatt.setCharacteristicNotification(readChar, false) }
            val controlChar = findCharacteristicOnGatt(gatt, CHAR_UUID_CONTROL_READ)
            controlChar?.let { gatt.setCharacteristicNotification(controlChar, false) }
            gatt.disconnect()
            DittoLog.w(TAG, "Arming disconnect watchdog")
            this.disconnectionAttemptStartTimes[gatt] = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Never reports OFFLINE: a cleared flag is reported as GOING_OFFLINE. getScanningState behaves
     * the same way.
     */
    override fun getAdvertisingState(): OnlineState_t {
        if (this.isAdvertising) {
            return OnlineState_t.ONLINE_STATE_ONLINE
        }
        return OnlineState_t.ONLINE_STATE_GOING_OFFLINE
    }

    override fun getScanningState(): OnlineState_t {
        if (this.isScanning) {
            return OnlineState_t.ONLINE_STATE_ONLINE
        }
        return OnlineState_t.ONLINE_STATE_GOING_OFFLINE
    }

    // --- Gatt rust callbacks for data flow
    @Synchronized
    override fun notifyToCentral(
        sendType: BleDataType_t,
        centralUuid: ByteArray,
        data: ByteArray
    ):
            SendResult_t {
        // Sends from this peripheral to a subscribed central as a notification without
        // confirmation (the false argument). An unknown central, or no GATT server, is reported as
        // accepted with no wait, so the caller drops the data instead of retrying. Otherwise
        // wait_for_ready is true and accepted is the platform's return value.
        val device = this.heardCentrals[makeAddressFromUuidBytes(centralUuid)]
        var readChar = this.readChar
        var accepted = false
        if (device != null && this.gattServer != null) {
            if (sendType == BleDataType_t.BLE_DATA_TYPE_CONTROL) {
                readChar = controlReadChar
            }

            // The value is set on a characteristic object shared by all centrals; @Synchronized
            // keeps concurrent sends from overwriting it before notifyCharacteristicChanged reads
            // it.
            readChar!!.value = data
            try {
                accepted = this.gattServer!!.notifyCharacteristicChanged(device, readChar, false)
            } catch (npe: NullPointerException) {
                // An NPE here is taken to mean the central has unsubscribed.
                DittoLog.w(TAG, "System-generated exception notifyToCentral - assume unsubscribed")
                // The unsubscribe report goes through the background handler, not back up this
                // call stack.
                handler?.post {
                    this.centralUnsubscribed(centralUuid)
                }
                return SendResult_t().apply {
                    wait_for_ready = true
                    this.accepted = false
                }
            }
            return SendResult_t().apply {
                wait_for_ready = true
                this.accepted = accepted
            }
        }

        return SendResult_t().apply {
            this.accepted = true
            wait_for_ready = false
        }

    }

    /**
     * Only the flag, service id and name are set on the caller's thread; the server is built later
     * on the main looper.
     */
    override fun startAdvertising(serviceUuid: ByteArray, localName: String) {
        isAdvertising = true
        this.serviceUuid = serviceUuid
        this.advertisingAnnounce = localName
        Handler(this.context!!.mainLooper).post {
            doStartAdvertising()
        }
    }

    /**
     * Only opens the GATT server and adds the service; repeated calls are no-ops while gattServer
     * exists, and nothing is done until a service id is known.
     */
    fun doStartAdvertising() {
        if (gattServer != null) {
            // already advertising
            return
        }

        if (this.serviceUuid == null) {
            // not initted yet
            return
        }

        DittoLog.d(TAG, "Starting advertising")

        val manager = this.context!!.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // Missing hardware is reported directly on the main thread, with state ONLINE and
        // condition NO_BLE_HARDWARE.
        if (manager == null || manager.adapter == null) {
            advertisingStateChanged(
                OnlineState_t.ONLINE_STATE_ONLINE,
                TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE
            )
            return
        }

        // The server callback must exist before openGattServer, which takes it as an argument; an
        // existing one is reused.
        initServerCallback()
        gattServer = manager.openGattServer(this.context, serverCallback)
        if (gattServer != null) {
            val service =
                BluetoothGattService(makeUuid(this.serviceUuid!!), BluetoothGattService.SERVICE_TYPE_PRIMARY)

            // PROPERTY_NOTIFY together with the descriptor added below lets centrals subscribe;
            // the field is kept for notifyToCentral.
            this.readChar = BluetoothGattCharacteristic(
                CHAR_UUID_READ,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                (BluetoothGattCharacteristic.PERMISSION_READ),
            )

            this.controlReadChar = BluetoothGattCharacteristic(
                CHAR_UUID_CONTROL_READ,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ
            )

            val writeChar = BluetoothGattCharacteristic(
                CHAR_UUID_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE
            )

            val controlWriteChar = BluetoothGattCharacteristic(
                CHAR_UUID_CONTROL_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE
            )

            // Unlike the data characteristics, announce uses PROPERTY_WRITE, a write that expects
            // a response.
            val announceChar = BluetoothGattCharacteristic(
                CHAR_UUID_ANNOUNCE,
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE
            )

            // Each notifying characteristic gets its own descriptor instance; the same descriptor
            // object is not shared between characteristics.
            val dataDescriptor = BluetoothGattDescriptor(
                CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
            val controlDescriptor = BluetoothGattDescriptor(
                CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
            this.readChar!!.addDescriptor(dataDescriptor)
            this.controlReadChar!!.addDescriptor(controlDescriptor)

            service.addCharacteristic(this.readChar)
            service.addCharacteristic(this.controlReadChar)
            service.addCharacteristic(writeChar)
            service.addCharacteristic(controlWriteChar)
            service.addCharacteristic(announceChar)

            // On Android addService completes asynchronously; the outcome arrives on the server
            // callback.
            gattServer!!.addService(service)
        } else {
            // A null server from openGattServer is reported as BLE_DISABLED.
            advertisingStateChanged(
                OnlineState_t.ONLINE_STATE_ONLINE,
                TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED
            )
        }
    }

    override fun stopAdvertising() {
        this.isAdvertising = false
        Handler(this.context!!.mainLooper).post {
            doStopAdvertising()
        }
    }

    /**
     * Stops the advertiser before closing the server. Clearing gattServer and serverCallback lets
     * the next doStartAdvertising build a fresh server and callback.
     */
    fun doStopAdvertising() {
        if (this.advertiser != null) {
            this.advertiser!!.stopAdvertising(advertiseCallback)
            this.advertiser = null
            this.advertiseCallback = null
        }
        gattServer?.let {
            it.clearServices()
            it.close()
            this.gattServer = null
            this.serverCallback = null
        }
    }

    /**
     * Restarts scanning on the main looper. doStopScanning clears scanCallback, and
     * doStartScanning returns at once when scanning was not requested.
     */
    fun refreshPermissions() {
        Handler(this.context!!.mainLooper).post {
            doStopScanning()
            doStartScanning()
        }
    }

    /**
     * Same pattern as startAdvertising: record intent, then do the work on the main looper.
     */
    override fun startScanning(serviceUuid: ByteArray, announce: String) {
        DittoLog.i(TAG, "Asked to start scanning")
        this.serviceUuid = serviceUuid
        this.scanningAnnounce = announce
        this.isScanning = true
        Handler(this.context!!.getMainLooper()).post {
            doStartScanning()
        }
    }

    /**
     * Returns early unless scanning is wanted and a service id is known. It checks location
     * permission, filters on the service id and replaces gattCallback. It stops any running scan
     * before starting a new one with a new callback.
     */
    fun doStartScanning() {

        if (!this.isScanning) {
            return
        }

        if (this.serviceUuid == null) {
            // not initted yet
            return
        }

        // Without fine location permission it reports NO_BLE_CENTRAL_PERMISSION and tries again in
        // 10 seconds instead of scanning.
        if ((this.context != null)
        ) {
            val result =
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (result != PackageManager.PERMISSION_GRANTED) {
                handler?.post {
                    this.scanningStateChanged(
                        OnlineState_t.ONLINE_STATE_ONLINE,
                        TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION
                    )
                }
                retryScanningAfterDelay()
                return
            }
        }

        val serviceUuid = ScanFilter.Builder()
            .setServiceUuid(
                ParcelUuid(
                    makeUuid(
                        this.serviceUuid!!
                    )
                )
            )
            .build()

        val filters: MutableList<ScanFilter> = ArrayList<ScanFilter>()
        filters.add(serviceUuid)

        // A report delay of 0 delivers each result at once instead of batching; low-latency mode
        // scans most aggressively.
        val settings = ScanSettings.Builder()
            .setReportDelay(0)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        // A fresh gattCallback is made on each scan start; later connectPeripheral calls use the
        // current one.
        this.initGattCallback()

        val adapter = getAdapter()
        if (adapter == null) {
            this.handler?.post {
                this.scanningStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE
                )
            }
            return
        }

        val scanner = adapter.bluetoothLeScanner
        // getBluetoothLeScanner returns null while Bluetooth is off, which is reported below as
        // BLE_DISABLED.
        if (scanner != null) {
            // A scan already running is stopped before its callback is replaced.
            this.scanCallback?.let { scanner.stopScan(it) }
            this.initScanCallback()
            // OK is posted before startScan is called.
            handler?.post{
                this.scanningStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_OK
                )
            }
            DittoLog.i(TAG, "Android Bluetooth starting scanning, assuming success")
            adapter.bluetoothLeScanner.startScan(
                filters,
                settings,
                this.scanCallback
            )
        } else {
            DittoLog.i(TAG, "Android Bluetooth not starting scanning because hardware is disabled")
            this.handler?.post {
                this.scanningStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED
                )
            }
        }
    }


    override fun stopScanning() {
        this.isScanning = false
        val handler = Handler(this.context!!.getMainLooper())
        handler.post {
            doStopScanning()
        }
    }

    /**
     * No adapter is reported as ONLINE with NO_BLE_HARDWARE; no scanner is reported as OFFLINE
     * with BLE_DISABLED. Otherwise the scan stops and scanCallback is cleared.
     */
    fun doStopScanning() {
        val adapter = getAdapter()
        if (adapter == null) {
            this.handler?.post{
                this.scanningStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE
                )
            }
            return
        }
        val scanner = adapter.bluetoothLeScanner
        if (scanner == null) {
            this.handler?.post{
                this.scanningStateChanged(
                    OnlineState_t.ONLINE_STATE_OFFLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED
                )
            }
            return
        }
        scanner.stopScan(this.scanCallback)
        this.scanCallback = null
    }

    /**
     * Looks the peripheral up by address and searches its discovered services for the data or
     * control write characteristic. An unknown gatt, or one whose characteristic is not found,
     * returns not accepted with no wait. Otherwise it writes without response and returns
     * wait_for_ready true with writeCharacteristic's result.
     */
    @Synchronized
    override fun writeToPeripheral(
        sendType: BleDataType_t,
        peripheralUuid: ByteArray,
        data: ByteArray
    ): SendResult_t {
        val gatt = connections[makeAddressFromUuidBytes(peripheralUuid)]
        if (gatt == null) {
            DittoLog.w(TAG, "Asked to write to unknown Gatt")
            return SendResult_t().apply {
                wait_for_ready = false
                accepted = false
            }
        }
        var charUuid = CHAR_UUID_WRITE
        if (sendType == BleDataType_t.BLE_DATA_TYPE_CONTROL) {
            charUuid = CHAR_UUID_CONTROL_WRITE
        }
        val meshDataChar = findCharacteristicOnGatt(gatt, charUuid)
        if (meshDataChar == null) {
            DittoLog.w(TAG, "Asked to write to a Gatt that didn't have the Write char")
            return SendResult_t().apply {
                wait_for_ready = false
                accepted = false
            }
        }

        meshDataChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        meshDataChar.value = data
        val accepted = gatt.writeCharacteristic(meshDataChar)
        return SendResult_t().apply {
            wait_for_ready = true
            this.accepted = accepted
        }
    }

    override fun appIsInForeground(): Boolean {
        return this.manager.inForeground
    }

    /**
     * super.close runs first. The two stops are posted to the main looper and still run later.
     * Because handler is nulled, status posts from those stops are skipped. The background thread
     * quits and both native transports are dropped last.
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
     * Reads the first 16 bytes big-endian: bytes 0-7 become the most significant half. Fewer than
     * 16 bytes throws BufferUnderflowException.
     */
    private fun makeUuid(uuidBytes: ByteArray): UUID {
        val bb = ByteBuffer.wrap(uuidBytes)
        return UUID(bb.long, bb.long)
    }

    /**
     * Inverse of makeUuid: writes the most significant half first, big-endian, into 16 bytes.
     */
    private fun makeUuidBytes(uuid: UUID): ByteArray {
        val bb = ByteBuffer.wrap(ByteArray(16))
        bb.putLong(uuid.mostSignificantBits)
        bb.putLong(uuid.leastSignificantBits)
        return bb.array()
    }

    // Builds a 16-byte id from a MAC address: its six bytes first, the rest zero
    internal fun makeUuidBytesFromAddress(address: String): ByteArray {
        // E.g. "0A:1B:2C:3D:4E:FF" parses each part as hex; "FF" is 255, which toByte stores as
        // -1. An address with fewer than six parts throws an index error.
        val addressBytes = address.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        val uuid = ByteArray(16)
        for (i in 0..15) {
            if (i > 5) {
                uuid[i] = 0
            } else {
                uuid[i] = addressBytes[i].toInt(16).toByte()
            }
        }
        return uuid
    }

    /**
     * For a Byte argument %02X prints the unsigned value, so -1 becomes "FF"; the result is upper
     * case with colons.
     */
    private fun makeAddressFromUuidBytes(uuid: ByteArray): String {
        return String.format(
            "%02X:%02X:%02X:%02X:%02X:%02X",
            uuid[0],
            uuid[1],
            uuid[2],
            uuid[3],
            uuid[4],
            uuid[5]
        )
    }

    /**
     * Linear search over the gatt's discovered services that returns the first match; before
     * service discovery the list is empty and the result is null.
     */
    internal fun findCharacteristicOnGatt(
        gatt: BluetoothGatt,
        uuid: UUID
    ): BluetoothGattCharacteristic? {
        val gatt_services = gatt.services
        for (gatt_service in gatt_services) {
            for (gatt_char in gatt_service.characteristics) {
                if (gatt_char.uuid == uuid) return gatt_char
            }
        }
        return null
    }

    // A new ScanCallback is created for every scan start
    private fun initScanCallback() {
        scanCallback = ScanCallbackImpl(this)
    }

    /**
     * Clears scanCallback, then after 10000 ms restarts only if scanning is still wanted and no
     * other start has set a callback in the meantime.
     */
    internal fun retryScanningAfterDelay() {
        this.scanCallback = null
        Handler(this.context!!.mainLooper).postDelayed(
            {
                if (this.isScanning && this.scanCallback == null) {
                    doStartScanning()
                }
            },
            10000
        )
    }

    private fun initGattCallback() {
        gattCallback = GattCallbackImpl(this)
    }

    /**
     * Created lazily and reused until doStopAdvertising clears it; initAdvertiseCallback follows
     * the same rule.
     */
    private fun initServerCallback() {
        if (serverCallback == null) {
            serverCallback = ServerCallbackImpl(this)
        }
    }

    internal fun initAdvertiseCallback() {
        if (advertiseCallback == null) {
            advertiseCallback = AdvertiseCallbackImpl(this)
        }
    }

    /**
     * Runs every 1000 ms from time zero on a non-daemon timer thread. A connect attempt started at
     * 100000 ms is disconnected and dropped at the first tick after 130000 ms. A disconnect armed
     * at 100000 ms is dropped and triggers manager.requestReset after 105000 ms.
     */
    private fun initWatchdog() {
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                val fromAdStart = SystemClock.elapsedRealtime()
                val connIterator = connectionAttemptStartTimes.entries.iterator()
                while (connIterator.hasNext()) {
                    val (key, value) = connIterator.next()
                    if (fromAdStart - value > 30000) {
                        DittoLog.w(
                            TAG,
                            "BLE connect watchdog fired for gatt " + key.device.address
                        )
                        key.disconnect()
                        connIterator.remove()
                    }
                }

                val disconnectIterator = disconnectionAttemptStartTimes.entries.iterator()
                while (disconnectIterator.hasNext()) {
                    val (key, value) = disconnectIterator.next()
                    DittoLog.w(
                        TAG,
                        "Checking a disconnect watchdog - now " + fromAdStart + " date " + value
                    )
                    if (fromAdStart - value > 5000) {
                        DittoLog.w(
                            TAG,
                            "BLE disconnect watchdog fired for gatt " + key.device.address
                        )
                        disconnectIterator.remove()
                        manager.requestReset()
                    }
                }

            }
        }
        val t = Timer("ditto-ble-watchdog", false)
        t.scheduleAtFixedRate(timerTask, 0, 1000)
        watchdogTimer = t
    }

    /**
     * The scanning report is posted to the handler, but the advertising report runs on the
     * caller's thread; both pass the current state from the flags.
     */
    internal fun reportDisabled() {
        handler?.post {
            this.scanningStateChanged(this.getScanningState(), TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED)
        }
        this.advertisingStateChanged(this.getAdvertisingState(), TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED)
    }

    companion object {
        var TAG = "BluetoothPlatform"
    }
}
