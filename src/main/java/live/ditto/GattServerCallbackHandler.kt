/*
 * Connects Android's GATT server callbacks to the shared BluetoothPlatform, which this class acts
 * on for centrals that connect to the local peripheral. Once the service is registered, it starts
 * connectable advertising that carries the platform's announce string. It routes incoming writes
 * to platform receive calls by characteristic UUID, and it tracks subscriptions and MTU per
 * central address. Every report to the platform is posted to the platform's handler rather than
 * run on the binder thread, and nothing is posted when that handler is null.
 */
package live.ditto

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
import live.ditto.swig.ffi.BleDataType_t
import live.ditto.swig.ffi.OnlineState_t
import live.ditto.swig.ffi.TransportCondition_t

class GattServerCallbackHandler(val platform: BluetoothPlatform) : BluetoothGattServerCallback() {
    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        // The device is recorded for any state change, disconnects included, so heardCentrals
        // keeps entries for centrals that are gone.
        platform.heardCentrals[device.address] = device
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A disconnect is reported the same way as an explicit unsubscribe, so the platform
            // treats the central as gone.
            platform.handler?.post {
                platform.centralUnsubscribed(
                    platform.makeUuidBytesFromAddress(device.address)
                )
            }
            DittoLog.d(BluetoothPlatform.Companion.TAG, "Central disconnected")
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            DittoLog.d(BluetoothPlatform.Companion.TAG, "Central connected")
        }
    }

    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        DittoLog.d(BluetoothPlatform.Companion.TAG, "Service added, starting BluetoothLeAdvertiser")
        // The advertise callback is prepared before any early return, so it exists by the time
        // startAdvertising runs below.
        platform.initAdvertiseCallback()
        val advAdapter = platform.adapter
        if (advAdapter == null) {
            platform.handler?.post {
                platform.advertisingStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_HARDWARE
                )
            }
            return
        }
        // A present adapter can still return no advertiser, which the log message attributes to
        // Bluetooth being off; this case is reported as BLE_DISABLED, while a missing adapter is
        // reported as NO_BLE_HARDWARE.
        platform.advertiser = advAdapter.bluetoothLeAdvertiser
        if (platform.advertiser == null) {
            DittoLog.i(
                BluetoothPlatform.Companion.TAG,
                "Bluetooth advertiser not available, probably disabled"
            )
            platform.handler?.post {
                platform.advertisingStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_BLE_DISABLED
                )
            }
            return
        }
        // A timeout of 0 keeps advertising running with no time limit, until it is stopped
        // elsewhere.
        val settings = AdvertiseSettings.Builder()
            .setConnectable(true)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM)
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTimeout(0)
            .build()
        val advertiseData = AdvertiseData.Builder()
            .addServiceUuid(ParcelUuid(service.uuid))
            .setIncludeDeviceName(false).build()
        // The cut counts characters, not bytes, so a 30-character announce keeps its first 25
        // characters.
        if (platform.advertisingAnnounce.length > 25) {
            platform.advertisingAnnounce =
                platform.advertisingAnnounce.substring(0, 25)
        }
        // the announce travels in the scan response as manufacturer data
        val scanResponseData = AdvertiseData.Builder()
            .setIncludeDeviceName(false)
            .addManufacturerData(0, platform.advertisingAnnounce.toByteArray()).build()
        DittoLog.d(BluetoothPlatform.Companion.TAG, "startAdvertising")
        // The non-null assertion holds because the null case returned above.
        platform.advertiser!!.startAdvertising(
            settings, advertiseData, scanResponseData,
            platform.advertiseCallback
        )
    }

    override fun onCharacteristicReadRequest(
        device: BluetoothDevice, requestId: Int,
        offset: Int, characteristic: BluetoothGattCharacteristic
    ) {
    }

    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice, requestId: Int,
        characteristic: BluetoothGattCharacteristic, preparedWrite: Boolean,
        responseNeeded: Boolean, offset: Int, value: ByteArray
    ) {
        // The write is acknowledged by echoing the received value before it is examined, so even
        // empty or unrecognised writes get a success response.
        if (responseNeeded) {
            platform.gattServer!!.sendResponse(
                device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value
            )
        }
        // Empty writes are acknowledged but never reach the platform.
        if (value.isEmpty()) {
            return
        }
        platform.handler?.post {
            // The characteristic UUID selects the data type: mesh data, control or announce. A
            // write to any other characteristic is dropped after the response.
            if (characteristic.uuid == platform.CHAR_UUID_WRITE) {
                platform.receivedFromCentral(
                    platform.makeUuidBytesFromAddress(device.address),
                    BleDataType_t.BLE_DATA_TYPE_MESH_DATA, value
                )
            } else if (characteristic.uuid == platform.CHAR_UUID_CONTROL_WRITE) {
                platform.receivedFromCentral(
                    platform.makeUuidBytesFromAddress(device.address),
                    BleDataType_t.BLE_DATA_TYPE_CONTROL, value
                )
            } else if (characteristic.uuid == platform.CHAR_UUID_ANNOUNCE) {
                platform.receivedFromCentral(
                    platform.makeUuidBytesFromAddress(device.address),
                    BleDataType_t.BLE_DATA_TYPE_ANNOUNCE, value
                )
            }
        }
    }

    override fun onDescriptorWriteRequest(
        device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor,
        preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray
    ) {
        DittoLog.d(BluetoothPlatform.Companion.TAG, "Descriptor written")
        if (responseNeeded) {
            platform.gattServer!!.sendResponse(
                device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value
            )
        }
        // Any value other than the exact enable-notification bytes counts as unsubscribed,
        // including the enable-indication value.
        val subscribed: Boolean = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)
        val characteristic = descriptor.characteristic
        if (characteristic.uuid == platform.CHAR_UUID_READ) {
            // only the read characteristic's subscription is tracked
            if (!subscribed) {
                platform.handler?.post {
                    platform.centralUnsubscribed(
                        platform.makeUuidBytesFromAddress(device.address)
                    )
                }
            }
            // The MTU stored by onMtuChanged is reported again here, so a central whose MTU
            // changed before it subscribed still has its payload size reported once it subscribes.
            val mtu = platform.centralMTUs[device.address]
            if (mtu != null) {
                platform.handler?.post {
                    platform.centralMtuUpdated(
                        platform.makeUuidBytesFromAddress(device.address), mtu
                    )
                }
            }
        }
    }

    override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
        var mtu: Int = mtu
        DittoLog.d(BluetoothPlatform.Companion.TAG, "GattServerCallback: MTU changed to $mtu")
        // Three bytes are taken off for the ATT header, so a negotiated MTU of 185 is stored and
        // reported as 182 usable bytes.
        mtu -= 3
        platform.centralMTUs[device.address] = mtu
        platform.handler?.post {
            platform.centralMtuUpdated(
                platform.makeUuidBytesFromAddress(device.address), mtu
            )
        }
    }

    override fun onPhyUpdate(
        device: BluetoothDevice,
        txPhy: Int,
        rxPhy: Int,
        status: Int
    ) {
        // intentionally left unimplemented
    }

    override fun onNotificationSent(
        device: BluetoothDevice,
        status: Int
    ) {
        // The send status is ignored, and every notification completion signals that the central
        // can take the next chunk.
        platform.handler?.post {
            platform.centralReadyToSend(
                platform.makeUuidBytesFromAddress(device.address)
            )
        }
    }
}
