/*
 * Reports the result of starting BLE advertising to the BluetoothPlatform by posting
 * advertisingStateChanged onto the platform's handler. If that handler is null, only the log line
 * happens.
 */
package live.ditto

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import live.ditto.swig.ffi.OnlineState_t
import live.ditto.swig.ffi.TransportCondition_t

internal class AdvertiseCallbackImpl(private val platform: BluetoothPlatform) : AdvertiseCallback() {

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        DittoLog.d(BluetoothPlatform.TAG, "Advertising start success")
        platform.handler?.post {
            platform.advertisingStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_OK)
        }
    }

    /**
     * Every error code maps to the same result: the state stays online, and the condition is
     * reported as missing BLE peripheral permission.
     */
    override fun onStartFailure(errorCode: Int) {
        DittoLog.d(BluetoothPlatform.TAG, "Advertising start failure - code $errorCode")
        platform.handler?.post {
            platform.advertisingStateChanged(
                OnlineState_t.ONLINE_STATE_ONLINE,
                TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_PERIPHERAL_PERMISSION
            )
        }
    }
}
