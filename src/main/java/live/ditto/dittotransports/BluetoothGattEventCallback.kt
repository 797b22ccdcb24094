/*
 * Drives the GATT client side of a connection to a remote peripheral and forwards its events to
 * BluetoothPlatform. The sequence runs across callbacks one step at a time: connect, discover
 * services, enable notifications on READ, then on CONTROL_READ, request the MTU, write ANNOUNCE,
 * and report CONNECTED once that write completes. State is shared through platform maps keyed by
 * device address (connections, controlNotifyDescriptors) or by gatt (the attempt start-time maps).
 * Every report to the core is posted to platform.handler, and incoming notifications are routed
 * there by characteristic UUID.
 */
package live.ditto.dittotransports

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.util.Log
import live.ditto.DittoLog
import live.ditto.internal.swig.ffi.BleDataType_t
import live.ditto.internal.swig.ffi.ConnectState_t

class BluetoothGattEventCallback(private val platform: BluetoothPlatform) :
    BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Only the BluetoothGatt cached in platform.connections for this address is acted on; any
        // other instance is disconnected if it connects, closed once disconnected, and otherwise
        // ignored.
        val cachedGatt: BluetoothGatt? = platform.connections[gatt.device.address]
        // A gatt that is not the cached one, including the case where no entry exists for the
        // address, is never used. If it connects, it is told to disconnect, and the later
        // DISCONNECTED callback for it lands here again and closes it.
        if (cachedGatt != gatt) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                DittoLog.d(BluetoothPlatform.TAG, "Cleaning up a wayward BluetoothGatt")
                gatt.disconnect()
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                gatt.close()
            }
            return
        }
        // The disconnect report is posted before the cleanup below, but it only needs the address,
        // so clearing the maps first does no harm to it.
        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            platform.handler?.post(object : Runnable {
                override fun run() {
                    val identifier: ByteArray = platform.makeUuidBytesFromAddress(gatt.device.address)
                    platform.connectionStateChanged(
                        identifier,
                        ConnectState_t.CONNECT_STATE_DISCONNECTED
                    )
                }
            })
            DittoLog.d(BluetoothPlatform.TAG, "Disconnected from remote peripheral")
            // Dropping the address entry makes any later callback from this gatt count as wayward,
            // and close() releases its client resources.
            platform.connections.remove(gatt.device.address)
            platform.disconnectionAttemptStartTimes.remove(gatt)
            platform.connectionAttemptStartTimes.remove(gatt)
            gatt.close()
        } else if (newState == BluetoothGatt.STATE_DISCONNECTING) {
            platform.handler?.post(object : Runnable {
                override fun run() {
                    val identifier: ByteArray = platform.makeUuidBytesFromAddress(gatt.device.address)
                    platform.connectionStateChanged(
                        identifier,
                        ConnectState_t.CONNECT_STATE_DISCONNECTING
                    )
                }
            })
            DittoLog.d(BluetoothPlatform.TAG, "Disconnecting from remote peripheral")
        } else if (newState == BluetoothGatt.STATE_CONNECTED) {
            DittoLog.d(
                BluetoothPlatform.TAG,
                "Connected to remote peripheral, discovering services"
            )
            // Nothing is reported yet. The connection only counts as usable after the ANNOUNCE
            // write, so discovery is just the first step of the sequence.
            gatt.discoverServices()
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val readChar: BluetoothGattCharacteristic? =
            platform.findCharacteristicOnGatt(gatt, platform.CHAR_UUID_READ)
        if (readChar == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Read characteristic was null")
            gatt.disconnect()
            return
        }
        // Notifications need the Client Characteristic Configuration descriptor. Without it the
        // peripheral cannot be subscribed to, so the connection is abandoned.
        val dataNotify: BluetoothGattDescriptor? =
            readChar.getDescriptor(platform.CLIENT_CHARACTERISTIC_CONFIG)
        if (dataNotify == null) {
            DittoLog.w(
                BluetoothPlatform.TAG,
                "Failed to find/save notify descriptor for connecting device"
            )
            gatt.disconnect()
            return
        }
        // This only enables local delivery of notifications. The peripheral starts sending only
        // after the descriptor write below.
        gatt.setCharacteristicNotification(readChar, true)

        val readControlChar: BluetoothGattCharacteristic? =
            platform.findCharacteristicOnGatt(gatt, platform.CHAR_UUID_CONTROL_READ)
        if (readControlChar == null) {
            DittoLog.w(BluetoothPlatform.TAG, "Read control characteristic was null")
            gatt.disconnect()
            return
        }
        val controlNotify: BluetoothGattDescriptor? =
            readControlChar.getDescriptor(platform.CLIENT_CHARACTERISTIC_CONFIG)
        if (controlNotify == null) {
            DittoLog.w(
                BluetoothPlatform.TAG,
                "Failed to find/save notify descriptor for connecting device"
            )
            gatt.disconnect()
            return
        }

        // Set the notification on the CONTROL_READ characteristic
        gatt.setCharacteristicNotification(readControlChar, true)

        // Android runs one GATT operation at a time per connection, so only the READ descriptor is
        // written now. The CONTROL_READ descriptor is kept here until onDescriptorWrite confirms
        // the first write.
        platform.controlNotifyDescriptors[gatt.device.address] = controlNotify

        // Don't signal connection here, because the pieces necessary to write don't exist yet!
        // But we will in onCharacteristicWrite once the ANNOUNCE is written.
        dataNotify.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)

        DittoLog.i(BluetoothPlatform.TAG, "Subscribing to READ")
        // Subscribe to the response of this packet
        gatt.writeDescriptor(dataNotify)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        // Only the ANNOUNCE write completes the connection sequence. Clearing the attempt start
        // time and posting CONNECTED here means the core learns of the peer only once the
        // peripheral has accepted the announce.
        if (characteristic.uuid == platform.CHAR_UUID_ANNOUNCE) {
            // We successfully wrote our ANNOUNCE, so this device is now ready to send and receive data!
            Log.d(BluetoothPlatform.TAG, "Connection sequence completed.")
            platform.connectionAttemptStartTimes.remove(gatt)

            val peripheral = platform.makeUuidBytesFromAddress(gatt.device.address)
            platform.handler?.post(object : Runnable {
                override fun run() {
                    platform.connectionStateChanged(
                        peripheral,
                        ConnectState_t.CONNECT_STATE_CONNECTED
                    )
                }
            })
        }

        // Tell the FFI that we're ready to send more data - it's ok to do this even if the write
        // failed; either way we probably need to continue sending data and it can't make things
        // worse.
        platform.handler?.post(object : Runnable {
            override fun run() {
                platform.peripheralReadyToSend(platform.makeUuidBytesFromAddress(gatt.device.address))
            }
        })
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        // This mode only uses writes and indicated notifies; we don't expect any reads.
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val cachedGatt: BluetoothGatt? = platform.connections[gatt.device.address]
        // A notification arriving on a gatt that is no longer cached is unsubscribed and
        // disconnected rather than delivered.
        if (cachedGatt != gatt) {
            gatt.setCharacteristicNotification(characteristic, false)
            gatt.disconnect()
            return
        }

        val value: ByteArray = characteristic.value
        // Empty notifications are dropped without reaching the core.
        if (value.size == 0) {
            return
        }

        val peripheral = platform.makeUuidBytesFromAddress(gatt.device.address)
        // The UUID picks the data type. READ carries mesh data and CONTROL_READ carries control
        // messages; any other characteristic is logged and discarded.
        platform.handler?.post(object : Runnable {
            override fun run() {
                if (characteristic.uuid == platform.CHAR_UUID_READ) {
                    platform.receivedFromPeripheral(
                        peripheral,
                        BleDataType_t.BLE_DATA_TYPE_MESH_DATA,
                        value
                    )
                } else if (characteristic.uuid == platform.CHAR_UUID_CONTROL_READ) {
                    platform.receivedFromPeripheral(
                        peripheral,
                        BleDataType_t.BLE_DATA_TYPE_CONTROL,
                        value
                    )
                } else {
                    DittoLog.w(
                        BluetoothPlatform.TAG,
                        "Unexpectedly received characteristic changed for " + characteristic.uuid
                    )
                }
            }
        })
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
    ) {
        DittoLog.w(
            BluetoothPlatform.TAG,
            "onDescriptorWrite - status $status char_uuid ${descriptor.characteristic.uuid}"
        )

        // Any failed subscription aborts the connection. On success the step taken depends on
        // which characteristic's descriptor was just written.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (descriptor.characteristic.uuid == platform.CHAR_UUID_READ) {
                val controlDescriptor: BluetoothGattDescriptor? =
                    platform.controlNotifyDescriptors[gatt.device.address]
                if (controlDescriptor == null) {
                    DittoLog.w(
                        BluetoothPlatform.TAG,
                        "Unable to find cached notify descriptor for peripheral"
                    )
                    gatt.disconnect()
                    return
                }
                controlDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)

                DittoLog.i(BluetoothPlatform.TAG, "Subscribing to CONTROL_READ")
                // Its completion re-enters this method with the CONTROL_READ branch.
                gatt.writeDescriptor(controlDescriptor)
            } else if (descriptor.characteristic.uuid == platform.CHAR_UUID_CONTROL_READ) {
                // Both subscriptions are now active. The next step happens in onMtuChanged.
                gatt.requestMtu(185)
            }
        } else {
            DittoLog.w(BluetoothPlatform.TAG, "Unable to subscribe to the characteristic")
            gatt.disconnect()
        }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        DittoLog.d(BluetoothPlatform.TAG, "GattCallback: MTU changed to $mtu")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Three bytes are subtracted for the ATT header, so a granted MTU of 185 gives the
            // core a payload size of 182.
            val mtuValue = mtu - 3
            platform.handler?.post(object : Runnable {
                override fun run() {
                    // Indicate to the core that the MTU has changed.
                    platform.peripheralMtuUpdated(
                        platform.makeUuidBytesFromAddress(
                            gatt.device.address
                        ), mtuValue
                    )
                }
            })
        }

        // Write the announce value to the ANNOUNCE characteristic. Once this succeeds, then we
        // know that the remote peripheral is listening for raw data, and it's OK to indicate that
        // our connection has succeeded.
        // This needs to be done after the MTU change or we won't be able to send a full packet.
        val announceChar: BluetoothGattCharacteristic? =
            platform.findCharacteristicOnGatt(gatt, platform.CHAR_UUID_ANNOUNCE)
        // ANNOUNCE is written even when the MTU request failed. WRITE_TYPE_DEFAULT asks for a
        // response, which triggers onCharacteristicWrite, where CONNECTED is reported.
        if (announceChar != null) {
            announceChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
            announceChar.setValue(platform.scanningAnnounce)
            if (!gatt.writeCharacteristic(announceChar)) {
                DittoLog.w(BluetoothPlatform.TAG, "Error requesting announce characteristic write")
            }
            DittoLog.d(BluetoothPlatform.TAG, "Writing announce string")
        } else {
            DittoLog.w(
                BluetoothPlatform.TAG,
                "Unable to find ANNOUNCE characteristic on peripheral"
            )
            gatt.disconnect()
        }
    }
}
