/*
 * Handles BLE scan callbacks for the local central. Each result seen while the adapter is on is
 * turned into an advertisementHeard report on the platform's handler, and the device is stored by
 * address. A scan failure is reported as lost scanning permission, and a later retry is scheduled.
 */
package live.ditto

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import java.nio.charset.Charset
import live.ditto.swig.ffi.OnlineState_t
import live.ditto.swig.ffi.TransportCondition_t

class ScanCallbackHandler(val platform: BluetoothPlatform) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val adapter = platform.adapter
        // Results that arrive while the adapter is missing or not fully on are dropped, and the
        // device is not recorded.
        if (adapter != null && adapter.state == BluetoothAdapter.STATE_ON) {
            val address = result.device.address
            val uuid = platform.makeUuidBytesFromAddress(address)
            val scanRecord = result.scanRecord ?: return
            var localName = scanRecord.deviceName
            val manufacturerSpecificData =
                scanRecord.getManufacturerSpecificData(0)
            // manufacturer data carries the announce; otherwise fall back to the device name
            if (manufacturerSpecificData != null) {
                localName = String(manufacturerSpecificData, Charset.defaultCharset())
            }
            // A read-only copy of the name is captured by the posted lambda.
            val finalName = localName
            platform.handler?.post { platform.advertisementHeard(uuid, finalName) }
            platform.heardPeripherals[result.device.address] = result.device
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult?>) {
        // Batch results are only logged, and their contents are never forwarded to the platform.
        DittoLog.w(BluetoothPlatform.Companion.TAG, "Received batch scan results unexpectedly")
    }

    override fun onScanFailed(errorCode: Int) {
        DittoLog.w(BluetoothPlatform.Companion.TAG, "BLE Scan failed errorCode $errorCode")
        platform.handler?.post {
            // Every error code is reported as NO_BLE_CENTRAL_PERMISSION, whatever the actual
            // cause.
            platform.scanningStateChanged(
                OnlineState_t.ONLINE_STATE_ONLINE,
                TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION
            )
        }
        platform.retryScanningAfterDelay()
    }
}
