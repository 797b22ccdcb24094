/*
 * Turns BLE scan results into peer announcements for the platform. Each result heard while the
 * adapter is on yields an address-derived id, an announce string and an RSSI, posted to the
 * platform's handler, and the device is remembered in heardPeripherals by address. A failed scan
 * reports a permission condition and asks the platform to retry later.
 */
package live.ditto.dittotransports

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import java.nio.charset.Charset

import live.ditto.DittoLog
import live.ditto.internal.swig.ffi.OnlineState_t
import live.ditto.internal.swig.ffi.TransportCondition_t

internal class BluetoothScanCallback(private val platform: BluetoothPlatform) : ScanCallback() {

    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // Results that arrive while the adapter is off, turning on or absent are ignored.
        if (platform.getAdapter()?.state != BluetoothAdapter.STATE_ON) return

        val address = result.device.address
        // Generate a uuid based on the Bluetooth address.
        val uuid = platform.makeUuidBytesFromAddress(address)
        // A result without a scan record is dropped before anything is posted or stored.
        val record = result.scanRecord ?: return
        val localName = record.deviceName
        val manufData = record.getManufacturerSpecificData(0)
        val rssi = result.rssi.toFloat()
        // Manufacturer data under id 0 wins; the device name is the fallback and may be null.
        val announce = manufData?.let { String(it, Charset.defaultCharset()) } ?: localName
        platform.handler?.post {
            platform.advertisementHeard(uuid, announce, rssi)
        }
        // Stored even when no handler is set, so the device stays known.
        platform.heardPeripherals[result.device.address] = result.device
    }

    override fun onBatchScanResults(results: List<ScanResult>) {
        DittoLog.w(BluetoothPlatform.TAG, "Received batch scan results unexpectedly")
    }

    override fun onScanFailed(errorCode: Int) {
        DittoLog.w(BluetoothPlatform.TAG, "BLE Scan failed errorCode $errorCode")
        // good chance we don't have SCAN permissions for some reason
        platform.handler?.post {
            platform.scanningStateChanged(
                OnlineState_t.ONLINE_STATE_ONLINE,
                TransportCondition_t.TRANSPORT_CONDITION_NO_BLE_CENTRAL_PERMISSION,
            )
        }
        platform.retryScanningAfterDelay()
    }
}
