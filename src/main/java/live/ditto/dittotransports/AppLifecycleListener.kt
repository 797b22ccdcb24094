/*
 * Starts the Bluetooth manager on foreground and stops it on background, with stops throttled to
 * one per 15 seconds.
 */
package live.ditto.dittotransports

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import live.ditto.DittoLog

internal class AppLifecycleListener(manager: DittoBluetoothManager) : LifecycleObserver {
    /**
     * Weak, so this observer never keeps the manager alive; calls are skipped once it is
     * collected.
     */
    val manager = WeakReference(manager)
    var lastRestartTime = System.currentTimeMillis()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        DittoLog.d("AppLifecycle", "To foreground")
        manager.get()?.inForeground = true
        manager.get()?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        DittoLog.d("AppLifecycle", "To background")
        manager.get()?.inForeground = false

        // Stop Bluetooth in the background at most once every 15 seconds
        val now = System.currentTimeMillis()
        // Backgrounding 10 s after the last stop (or construction) skips stopping; at 20 s it
        // stops.
        if ((now - lastRestartTime) > 15_000) {
            lastRestartTime = now
            manager.get()?.stop()
        }
    }
}
