/*
 * Keeps at most one BluetoothPlatform alive, and only while three flags hold: the app is in the
 * foreground, the Bluetooth adapter is on, and bleStartedByDittoSyncKit is set. The constructor
 * reads the current adapter state, observes the process lifecycle through an AppLifecycleListener,
 * and registers a receiver for adapter state changes. When the adapter turns on, start() is
 * scheduled; when it turns off, stop() runs at once. start() creates, retains and wires the
 * platform; stop() closes and releases it. close() detaches both listeners but does not stop a
 * running platform.
 */
package live.ditto.dittotransports

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.lifecycle.ProcessLifecycleOwner
import live.ditto.DittoLog
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.ffi.FfiResource

/**
 * Manages the lifecycle of DittoSyncKit BluetoothPlatform instances. Ensures it starts only when the
 * app is in the foreground and BLE is enabled.
 */
class DittoBluetoothManager(
    val context: Context,
    val dittoHandleWrapper: DittoHandleWrapper,
) {

    /**
     * Kept so close() can unregister the same instance; it is set to null afterwards, so a second
     * close() skips unregistering.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Non-null only between a start() that passed every check and the next stop(), and retained
     * through FfiResource while held.
     */
    var bluetoothPlatform: BluetoothPlatform? = null

    /**
     * start() returns early while this is false.
     */
    var bleStartedByDittoSyncKit: Boolean = false
    var inForeground = true
    /**
     * Has no initializer, so init must assign it, which happens from the adapter's state before
     * the receiver is registered.
     */
    var bleEnabled: Boolean

    /**
     * Built lazily with this on first use, which is the registration in init.
     */
    private val lifecycleListener: AppLifecycleListener by
        lazy { AppLifecycleListener(this) }

    init {
        inForeground = true
        receiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action: String? = intent.action
                    if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                        // A missing EXTRA_STATE yields ERROR, which falls through to the else
                        // branch and is ignored.
                        val state: Int =
                            intent.getIntExtra(
                                BluetoothAdapter.EXTRA_STATE,
                                BluetoothAdapter.ERROR,
                            )
                        when (state) {
                            BluetoothAdapter.STATE_OFF -> {
                                DittoLog.i(TAG, "BluetoothAdapter STATE_OFF")
                            }

                            BluetoothAdapter.STATE_TURNING_ON -> {
                                DittoLog.i(TAG, "BluetoothAdapter STATE_TURNING_ON")
                            }

                            BluetoothAdapter.STATE_ON -> {
                                DittoLog.i(TAG, "BluetoothAdapter STATE_ON")
                                // Set before the delayed start so that start()'s bleEnabled check
                                // passes.
                                bleEnabled = true

                                // Startup BLE after a .5 second delay
                                val handler = Handler(context.mainLooper)
                                // start() re-checks its gates when it runs, so leaving the
                                // foreground or disabling Bluetooth within the 500 ms prevents
                                // startup.
                                handler.postDelayed(
                                    object : Runnable {
                                        override fun run() {
                                            start()
                                        }
                                    },
                                    500,
                                )
                            }

                            BluetoothAdapter.STATE_TURNING_OFF -> {
                                DittoLog.i(TAG, "BluetoothAdapter STATE_TURNING_OFF")
                                // Cleared before stop(), so a start still pending from an earlier
                                // ON event returns without creating a platform.
                                bleEnabled = false
                                // Must come before stop(), which sets the field to null and would
                                // turn this call into a no-op.
                                bluetoothPlatform?.reportDisabled()
                                stop()
                            }
                            else -> {}
                        }
                    }
                }
            }
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter: BluetoothAdapter? = bluetoothManager.getAdapter()
        // A device with no adapter counts as disabled.
        bleEnabled = adapter != null && adapter.state == BluetoothAdapter.STATE_ON

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
        this.context.registerReceiver(
            receiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
        )
    }

    fun close() {
        receiver?.let { receiver ->
            context.unregisterReceiver(receiver)
            this.receiver = null
        }
        // Any live platform is left as is; call stop() to release it.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleListener)
    }

    fun stop() {
        DittoLog.d(TAG, "Stopping BLE systems")
        // Safe to repeat, since a second call finds null and only logs.
        bluetoothPlatform?.let {
            it.close()
            FfiResource.release(it)
            bluetoothPlatform = null
        }
    }

    fun start() {
        // Nothing to do unless BLE was requested by DittoSyncKit
        if (!bleStartedByDittoSyncKit) {
            return
        }
        // Only start while in the foreground with BLE enabled
        if (!inForeground || !bleEnabled) {
            return
        }

        DittoLog.d(TAG, "Starting BLE systems")

        // Repeated starts while a platform exists do nothing, so transports are added once per
        // platform.
        if (bluetoothPlatform == null) {
            BluetoothPlatform(this).let {
                FfiResource.retain(it)
                bluetoothPlatform = it
                it.setContext(context)
                // With a null handle, the platform is kept without transports until a stop() and a
                // later start().
                dittoHandleWrapper.handle?.let { handle ->
                    bluetoothPlatform?.addBleClientTransport(handle)
                    bluetoothPlatform?.addBleServerTransport(handle)
                }
            }
        }
    }

    fun requestReset() {
        stop()
        // Startup BLE after a 1 second delay (we just shut them down above)
        val handler = Handler(context.mainLooper)
        // The delayed start() still applies all its gates, so a reset brings BLE back only if the
        // flags allow it after one second.
        handler.postDelayed(
            object : Runnable {
                override fun run() {
                    start()
                }
            },
            1000,
        )
    }

    companion object {
        private const val TAG = "DittoBluetoothManager"
    }
}
