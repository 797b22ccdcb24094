/*
 * Reports the outcome of starting BLE advertising to BluetoothPlatform. Both callbacks log the
 * result and then post a state change to platform.handler, so advertisingStateChanged runs on that
 * handler's thread. If handler is null, nothing is delivered.
 */
package live.ditto.dittotransports

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import live.ditto.DittoLog
import live.ditto.internal.swig.ffi.OnlineState_t
import live.ditto.internal.swig.ffi.TransportCondition_t

class BluetoothAdvertiseCallback(private val platform: BluetoothPlatform) :
    AdvertiseCallback() {
    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        DittoLog.d(BluetoothPlatform.TAG, "Advertising start success")
        platform.handler?.post(object : Runnable {
            override fun run() {
                // Deliver advertising state
                platform.advertisingStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_OK
                )
            }
        })
    }

    /**
     * The errorCode is only logged. Every failure is reported as ONLINE with the
     * NO_BLE_PERIPHERAL_PERMISSION condition, whatever the code was.
     */
    override fun onStartFailure(errorCode: Int) {
        DittoLog.d(BluetoothPlatform.TAG, "Advertising start failure - code $errorCode")
        platform.handler?.post(object : Runnable {
            override fun run() {
                // Deliver advertising state
                platform.advertisingStateChanged(
                    OnlineState_t.ONLINE_STATE_ONLINE,
                    TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION
                )
            }
        })
    }
}
