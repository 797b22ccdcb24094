/*
 * Runs the client side of a BLE connection to a peripheral as a chain of steps. Connecting leads
 * to service discovery, then notifications on the data read characteristic, then on the control
 * read characteristic, then an MTU request, then an announce write. Each step is started from the
 * callback of the step before it, and any missing characteristic or descriptor ends the chain with
 * a disconnect. Results for the platform are posted to platform.handler instead of being handled
 * in the callback. State is shared through the platform: connections keyed by device address,
 * controlNotifyDescriptors carried between two callbacks, and attempt start times keyed by the
 * gatt object.
 */
package live.ditto

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.util.Log
import live.ditto.swig.ffi.BleDataType_t
import live.ditto.swig.ffi.ConnectState_t

internal class GattCallbackImpl(private val platform: BluetoothPlatform) : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Callbacks can arrive for a gatt that is no longer the one stored for its address; such a
        // gatt is disconnected if it connects, closed once disconnected, and never touches
        // platform state.
        if (platform.connections[gatt.device.address] != gatt) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                DittoLog.d(BluetoothPlatform.TAG, "Cleaning up a wayward BluetoothGatt")
                gatt.disconnect()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close()
            }
            return
        }

        // On a disconnect, the notification is posted first, and then this gatt is removed from
        // all platform maps and closed. Later callbacks for it are then treated as wayward by the
        // check above.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            platform.handler?.post {
                val peripheralGuid = platform.makeUuidBytesFromAddress(gatt.device.address)
                platform.connectionStateChanged(peripheralGuid, ConnectState_t.CONNECT_STATE_DISCONNECTED)
            }
            DittoLog.d(BluetoothPlatform.TAG, "Disconnected from remote peripheral")
            platform.connections.remove(gatt.device.address)
            // Both attempt time maps are keyed by the gatt object, not the address, so removing
            // them here clears any pending connect or disconnect timing for this gatt.
            platform.disconnectionAttemptStartTimes.remove(gatt)
            platform.connectionAttemptStartTimes.remove(gatt)
            gatt.close()
        } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
            platform.handler?.post {
                val peripheralGuid = platform.makeUuidBytesFromAddress(gatt.device.address)
                platform.connectionStateChanged(peripheralGuid, ConnectState_t.CONNECT_STATE_DISCONNECTING)
            }
            DittoLog.d(BluetoothPlatform.TAG, "Disconnecting from remote peripheral")
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            DittoLog.d(BluetoothPlatform.TAG, "Connected to remote peripheral, discovering services")
            // The result arrives in onServicesDiscovered, which carries on the connection
            // sequence.
            gatt.discoverServices()
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val char = platform.findCharacteristicOnGatt(gatt, platform.CHAR_UUID_READ)
        if (char == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Read characteristic was null")
            gatt.disconnect()
            return
        }

        val dataNotifyDescriptor = char.getDescriptor(platform.CLIENT_CHARACTERISTIC_CONFIG)
        if (dataNotifyDescriptor == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Failed to find/save notify descriptor for connecting device")
            gatt.disconnect()
            return
        }

        // This only enables local delivery of changes. The peripheral starts notifying once the
        // descriptor is written later in the sequence.
        gatt.setCharacteristicNotification(char, true)

        val controlChar = platform.findCharacteristicOnGatt(gatt, platform.CHAR_UUID_CONTROL_READ)
        if (controlChar == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Read control characteristic was null")
            gatt.disconnect()
            return
        }

        val controlNotifyDescriptor = controlChar.getDescriptor(platform.CLIENT_CHARACTERISTIC_CONFIG)
        if (controlNotifyDescriptor == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Failed to find/save notify descriptor for connecting device")
            gatt.disconnect()
            return
        }

        gatt.setCharacteristicNotification(controlChar, true)

        // The control descriptor is cached and written only after the data descriptor write
        // completes in onDescriptorWrite, because each descriptor write is issued from the
        // previous callback.
        platform.controlNotifyDescriptors[gatt.device.address] = controlNotifyDescriptor

        dataNotifyDescriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        DittoLog.i(BluetoothPlatform.TAG, "Subscribing to READ")
        // Completion arrives in onDescriptorWrite, which continues with the control descriptor.
        gatt.writeDescriptor(dataNotifyDescriptor)
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // The announce write is the last step of the sequence, so its completion marks the
        // peripheral as connected.
        if (characteristic.uuid == platform.CHAR_UUID_ANNOUNCE) {
            Log.d(BluetoothPlatform.TAG, "Connection sequence completed.")

            platform.connectionAttemptStartTimes.remove(gatt)

            val uuid = platform.makeUuidBytesFromAddress(gatt.device.address)
            platform.handler?.post {
                platform.connectionStateChanged(uuid, ConnectState_t.CONNECT_STATE_CONNECTED)
            }
        }

        // Runs after every characteristic write completion, whatever its status or characteristic,
        // including the announce. It tells the platform that it may send to this peripheral again.
        platform.handler?.post {
            val uuid = platform.makeUuidBytesFromAddress(gatt.device.address)
            platform.peripheralReadyToSend(uuid)
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {}

    /**
     * Delivers notifications from the two read characteristics to the platform as mesh data or
     * control data.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Drops a gatt that is no longer the current connection for this device.
        if (platform.connections[gatt.device.address] != gatt) {
            gatt.setCharacteristicNotification(characteristic, false)
            gatt.disconnect()
            return
        }

        val value = characteristic.value
        // Empty notifications are dropped without reaching the platform.
        if (value.isEmpty()) return
        // The id and value are captured here so the posted block uses this notification's bytes.
        val peripheralGuid = platform.makeUuidBytesFromAddress(gatt.device.address)

        platform.handler?.post {
            when (characteristic.uuid) {
                platform.CHAR_UUID_READ -> platform.receivedFromPeripheral(peripheralGuid, BleDataType_t.BLE_DATA_TYPE_MESH_DATA, value)
                platform.CHAR_UUID_CONTROL_READ -> platform.receivedFromPeripheral(peripheralGuid, BleDataType_t.BLE_DATA_TYPE_CONTROL, value)
                else -> DittoLog.w(BluetoothPlatform.TAG, "Unexpectedly received characteristic changed for ${characteristic.uuid}")
            }
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        DittoLog.w(BluetoothPlatform.TAG, "onDescriptorWrite - status $status char_uuid ${descriptor.characteristic.uuid}")
        // Any failed subscription drops the connection, and onConnectionStateChange then cleans it
        // up.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            DittoLog.w(BluetoothPlatform.TAG, "Unable to subscribe to the characteristic")
            gatt.disconnect()
            return
        }

        // The data descriptor is written first and the control one second. The branch on the
        // characteristic uuid decides which step comes next.
        if (descriptor.characteristic.uuid == platform.CHAR_UUID_READ) {
            val controlNotifyDescriptor = platform.controlNotifyDescriptors[gatt.device.address]
            if (controlNotifyDescriptor == null) {
                DittoLog.w(BluetoothPlatform.TAG, "Unable to find cached notify descriptor for peripheral")
                gatt.disconnect()
                return
            }

            controlNotifyDescriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            DittoLog.i(BluetoothPlatform.TAG, "Subscribing to CONTROL_READ")
            gatt.writeDescriptor(controlNotifyDescriptor)
        } else if (descriptor.characteristic.uuid == platform.CHAR_UUID_CONTROL_READ) {
            // after the descriptor for the control read characteristic is set, we request a change of the MTU size.
            // upon completion of the MTU size change we can start the communication sequence.
            gatt.requestMtu(185)
        }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {}

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        DittoLog.d(BluetoothPlatform.TAG, "GattCallback: MTU changed to $mtu")
        // If the MTU change fails, the platform gets no size update, but the announce is still
        // written below.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // For example, the requested MTU of 185 gives 182 bytes of payload per write.
            val maxDataSize = mtu - 3 // GATT attribute overhead
            platform.handler?.post {
                val peripheralGuid = platform.makeUuidBytesFromAddress(gatt.device.address)
                platform.peripheralMtuUpdated(peripheralGuid, maxDataSize)
            }
        }

        val announceCharacteristic = platform.findCharacteristicOnGatt(gatt, platform.CHAR_UUID_ANNOUNCE)
        if (announceCharacteristic == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Unable to find ANNOUNCE characteristic on peripheral")
            gatt.disconnect()
            return
        }

        // WRITE_TYPE_DEFAULT asks for a write with response, so onCharacteristicWrite fires once
        // the peripheral acknowledges it. That completes the sequence.
        announceCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        announceCharacteristic.value = platform.scanningAnnounce
        val writeAnnounceSuccess = gatt.writeCharacteristic(announceCharacteristic)
        // A false return is only logged. No disconnect is issued here.
        if (!writeAnnounceSuccess) {
            DittoLog.w(BluetoothPlatform.TAG, "Error requesting announce characteristic write")
        }

        DittoLog.d(BluetoothPlatform.TAG, "Writing announce string")
    }
}
