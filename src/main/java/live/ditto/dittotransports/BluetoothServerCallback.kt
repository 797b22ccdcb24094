/*
 * Runs the GATT server side of the transport. Connection, subscription, MTU and notification
 * events from centrals become platform calls keyed by an id made from the central's address,
 * posted to the platform's handler. Writes go to the platform as mesh data, control or announce
 * according to the characteristic. Per-central MTUs are cached in centralMTUs so a later
 * descriptor write can report them again. Once the service has been added, advertising starts with
 * the service UUID in the advertisement and the announce string in the scan response.
 */
package live.ditto.dittotransports

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.ParcelUuid

import java.util.Arrays

import live.ditto.DittoLog
import live.ditto.internal.swig.ffi.BleDataType_t
import live.ditto.internal.swig.ffi.OnlineState_t
import live.ditto.internal.swig.ffi.TransportCondition_t

internal class BluetoothServerCallback(private val platform: BluetoothPlatform) : BluetoothGattServerCallback() {
    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        // Every state change, disconnects included, records the device in heardCentrals.
        platform.heardCentrals[device.address] = device
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            platform.handler?.post {
                // A disconnect is reported to the platform as an unsubscribe.
                platform.centralUnsubscribed(platform.makeUuidBytesFromAddress(device.address))
            }
            DittoLog.d(BluetoothPlatform.TAG, "Central disconnected")
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            DittoLog.d(BluetoothPlatform.TAG, "Central connected")
        }
    }

    override fun onCharacteristicReadRequest(device: BluetoothDevice, requestId: Int, offset: Int, characteristic: BluetoothGattCharacteristic) {
    }

    override fun onCharacteristicWriteRequest(device: BluetoothDevice, requestId: Int, characteristic: BluetoothGattCharacteristic, preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray) {
        if (responseNeeded) {
            // The response echoes the written bytes and goes out before the empty check, so empty
            // writes are acknowledged too.
            platform.gattServer!!.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
        }

        // Empty writes are acknowledged but not forwarded.
        if (value.isEmpty()) return

        // The characteristic UUID picks the data type; writes to any other characteristic are
        // acknowledged and then dropped.
        platform.handler?.post {
            if (characteristic.uuid == platform.CHAR_UUID_WRITE) {
                platform.receivedFromCentral(
                    platform.makeUuidBytesFromAddress(device.address),
                    BleDataType_t.BLE_DATA_TYPE_MESH_DATA,
                    value,
                )
            } else if (characteristic.uuid == platform.CHAR_UUID_CONTROL_WRITE) {
                platform.receivedFromCentral(
                    platform.makeUuidBytesFromAddress(device.address),
                    BleDataType_t.BLE_DATA_TYPE_CONTROL,
                    value,
                )
            } else if (characteristic.uuid == platform.CHAR_UUID_ANNOUNCE) {
                platform.receivedFromCentral(
                    platform.makeUuidBytesFromAddress(device.address),
                    BleDataType_t.BLE_DATA_TYPE_ANNOUNCE,
                    value,
                )
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDescriptorWriteRequest(device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor, preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray) {
        DittoLog.d(BluetoothPlatform.TAG, "Descriptor written")
        if (responseNeeded) {
            platform.gattServer!!.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
        }
        // Only the exact enable-notification bytes count as subscribed; disabling, or any other
        // value, counts as not subscribed.
        val subscribed = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)
        // Descriptor writes on other characteristics are acknowledged and otherwise ignored.
        if (descriptor.characteristic.uuid == platform.CHAR_UUID_READ) {
            if (!subscribed) {
                platform.handler?.post {
                    platform.centralUnsubscribed(platform.makeUuidBytesFromAddress(device.address))
                }
            }
            // Pass on the MTU already known for this central
            val mtu = platform.centralMTUs[device.address]
            // The cached MTU is posted whether the central subscribed or unsubscribed; a central
            // with no MTU exchange yet gets nothing here.
            if (mtu != null) {
                platform.handler?.post {
                    platform.centralMtuUpdated(platform.makeUuidBytesFromAddress(device.address), mtu)
                }
            }
        }
    }

    override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
        DittoLog.d(BluetoothPlatform.TAG, "GattServerCallback: MTU changed to $mtu")
        val mtuValue = mtu - 3 // ATT headers
        // Cached so that a later subscription can replay it; for example, a negotiated MTU of 185
        // is stored and reported as 182.
        platform.centralMTUs[device.address] = mtuValue
        platform.handler?.post {
            platform.centralMtuUpdated(platform.makeUuidBytesFromAddress(device.address), mtuValue)
        }
    }

    override fun onPhyUpdate(device: BluetoothDevice, txPhy: Int, rxPhy: Int, status: Int) {
    }

    override fun onNotificationSent(device: BluetoothDevice, status: Int) {
        platform.handler?.post {
            // Each completed notification tells the platform this central can take the next one.
            platform.centralReadyToSend(platform.makeUuidBytesFromAddress(device.address))
        }
    }

    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        DittoLog.d(BluetoothPlatform.TAG, "Service added, starting BluetoothLeAdvertiser")
        // The callback is set up first because startAdvertising below passes
        // platform.advertiseCallback.
        platform.initAdvertiseCallback()

        val adapter = platform.getAdapter()
        // Without an adapter, advertising is reported as lacking BLE hardware and never starts.
        if (adapter == null) {
            platform.handler?.post {
                platform.advertisingStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE,
                )
            }
            return
        } else {
            platform.advertiser = adapter.bluetoothLeAdvertiser
            if (platform.advertiser == null) {
                DittoLog.i(BluetoothPlatform.TAG, "Bluetooth advertiser not available, probably disabled")
                platform.handler?.post {
                    platform.advertisingStateChanged(
                        OnlineState_t.ONLINE_STATE_ONLINE,
                        TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED,
                    )
                }
                return
            } else {
                // Connectable so centrals can open the GATT server; a timeout of 0 keeps
                // advertising until it is stopped.
                val settings = AdvertiseSettings.Builder()
                    .setConnectable(true)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM)
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTimeout(0)
                    .build()
                // The main packet carries only the service UUID; the announce goes in the scan
                // response.
                val data = AdvertiseData.Builder()
                    .addServiceUuid(ParcelUuid(service.uuid))
                    .setIncludeDeviceName(false)
                    .build()
                // Keep the announce short enough for the scan response
                if (platform.advertisingAnnounce.length > 25) {
                    // The stored announce itself is shortened, so a 30-character announce is kept
                    // as its first 25 characters from now on.
                    platform.advertisingAnnounce = platform.advertisingAnnounce.substring(0, 25)
                }
                val scanData = AdvertiseData.Builder()
                    .setIncludeDeviceName(false)
                    .addManufacturerData(0, platform.advertisingAnnounce.toByteArray()) // manuf id is 16 bit
                    .build()
                DittoLog.d(BluetoothPlatform.TAG, "startAdvertising")
                platform.advertiser!!.startAdvertising(settings, data, scanData, platform.advertiseCallback)
            }
        }
    }
}
