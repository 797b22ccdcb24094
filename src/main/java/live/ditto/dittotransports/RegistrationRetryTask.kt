/*
 * Delayed retry after a failed registration that restarts advertising only while isAdvertising
 * holds and no listener is registered.
 */
package live.ditto.dittotransports

internal class RegistrationRetryTask(private val listener: MdnsRegistrationListener): Runnable {
    override fun run() {
        if (listener.mdnsPlatform.isAdvertising && listener.mdnsPlatform.registrationListener == null) {
            listener.mdnsPlatform.doStartAdvertising()
        }
    }
}
