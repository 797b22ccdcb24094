/*
 * Bridges Android NSD registration callbacks to MdnsPlatform, and each callback reports an online
 * state and a transport condition through advertisingStateChanged. A failure posts a retry task to
 * the main looper after 10000 ms. Before acting, that task checks isAdvertising and
 * registrationListener again, so it does nothing if the wanted state changed in the meantime.
 */
package live.ditto.dittotransports

import android.net.nsd.NsdManager.RegistrationListener
import android.net.nsd.NsdServiceInfo
import android.os.Handler

import live.ditto.DittoLog
import live.ditto.internal.swig.ffi.OnlineState_t
import live.ditto.internal.swig.ffi.TransportCondition_t

class MdnsRegistrationListener(val mdnsPlatform: MdnsPlatform) : RegistrationListener {
    override fun onRegistrationFailed(nsdServiceInfo: NsdServiceInfo, errorCode: Int) {
        // Registration failed! postDelayed and try again
        mdnsPlatform.advertisingStateChanged(
            OnlineState_t.ONLINE_STATE_OFFLINE,
            TransportCondition_t.TRANSPORT_CONDITION_MDNS_FAILURE
        )
        // Clearing this field lets RegistrationRetryTask restart advertising, because it retries
        // only while registrationListener is null.
        mdnsPlatform.registrationListener = null
        mdnsPlatform.attemptedToAdvertise = null
        Handler(mdnsPlatform.context!!.mainLooper).postDelayed(
            RegistrationRetryTask(this),
            10000L
        )
    }

    override fun onUnregistrationFailed(nsdServiceInfo: NsdServiceInfo, errorCode: Int) {
        // Unregistration failed! postDelayed and try again
        mdnsPlatform.advertisingStateChanged(
            OnlineState_t.ONLINE_STATE_ONLINE,
            TransportCondition_t.TRANSPORT_CONDITION_MDNS_FAILURE
        )
        // The listener is kept here, so the retry calls doStopAdvertising only if advertising is
        // still off and registrationListener is still set.
        Handler(mdnsPlatform.context!!.mainLooper).postDelayed(
            UnregistrationRetryTask(this),
            10000L
        )
    }

    override fun onServiceRegistered(nsdServiceInfo: NsdServiceInfo) {
        mdnsPlatform.advertisingStateChanged(
            OnlineState_t.ONLINE_STATE_ONLINE,
            TransportCondition_t.TRANSPORT_CONDITION_OK
        )
        mdnsPlatform.attemptedToAdvertise = null
    }

    override fun onServiceUnregistered(nsdServiceInfo: NsdServiceInfo) {
        // Service has been unregistered.
        mdnsPlatform.advertisingStateChanged(
            OnlineState_t.ONLINE_STATE_OFFLINE,
            TransportCondition_t.TRANSPORT_CONDITION_OK
        )
        DittoLog.d("MdnsPlatform", "Service unregistered")
        // Clearing the listener marks unregistration as done, so a pending UnregistrationRetryTask
        // skips its stop call.
        mdnsPlatform.registrationListener = null
    }
}
