/*
 * Delayed retry after a failed unregistration that stops advertising only while isAdvertising is
 * false and a listener is still registered.
 */
package live.ditto.dittotransports

internal class UnregistrationRetryTask(private val listener: MdnsRegistrationListener): Runnable {
    override fun run() {
        if (!listener.mdnsPlatform.isAdvertising && listener.mdnsPlatform.registrationListener != null) {
            listener.mdnsPlatform.doStopAdvertising()
        }
    }
}
