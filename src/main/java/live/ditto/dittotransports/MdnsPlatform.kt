/*
 * Advertises this device and discovers peers over mDNS, and reports the results to the
 * MdnsPlatformRust base class through its callbacks. Advertising registers
 * "ditto<hashedAppName>_<announce>" of type _http-alt._tcp with NsdManager, and a 10-second
 * watchdog retries unless the attempt stamp has changed or been cleared. Searching browses with
 * DNSSD and keeps each matching peer in serviceInfo under its announce name. A later
 * resolveService resolves that entry, then queries A and AAAA records and reports the first usable
 * address. setContext must run before the start, stop and close methods, which dereference context
 * and dnssd with !!.
 */
package live.ditto.dittotransports

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.Handler
import com.github.druk.dnssd.BrowseListener
import com.github.druk.dnssd.DNSSD
import com.github.druk.dnssd.DNSSDBindable
import com.github.druk.dnssd.DNSSDException
import com.github.druk.dnssd.DNSSDService
import com.github.druk.dnssd.QueryListener
import com.github.druk.dnssd.ResolveListener
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import live.ditto.DittoLog
import live.ditto.internal.swig.ffi.MdnsPlatformRust
import live.ditto.internal.swig.ffi.OnlineState_t
import live.ditto.internal.swig.ffi.TransportCondition_t

/**
 * State is touched from DNSSD listener callbacks, main-looper Handler runnables and the Wi-Fi
 * broadcast receiver, and serviceInfo is the only concurrent collection among the fields.
 */
class MdnsPlatform : MdnsPlatformRust() {

    companion object {
        private const val TAG: String = "MdnsPlatform"

        private const val SERVICE_TYPE = "_http-alt._tcp"

        /**
         * Returns null if either part is null, otherwise plain concatenation: prefix "dittoh1_"
         * and announce "peer7" give "dittoh1_peer7". The same builder names our own advertisement
         * and filters it out while browsing.
         */
        private fun makeServiceNameForPrefix(prefix: String?, announce: String?): String? {
            return if (prefix == null || announce == null)
                null
            else
                prefix + announce
        }
    }

    /**
     * Keeps the browse result so resolveService can later pass the same values to doResolve.
     */
    inner class ResolveParameters {
        var flags: Int = 0
        var ifIndex: Int = 0
        var serviceName: String? = null
        var regType: String? = null
        var domain: String? = null
    }

    /**
     * Null until setContext; the methods that use it dereference it with !!.
     */
    internal var context: Context? = null
    private var wifiStateChangeReceiver: WifiStateChangeReceiver? = null
    private var multicastLock: WifiManager.MulticastLock? = null
    /**
     * Guards startSearching and stopSearching against repeat calls and is read by the delayed
     * browse retry to decide whether to restart.
     */
    private var isSearching: Boolean = false
    internal var isAdvertising: Boolean = false
    private var nsi: NsdServiceInfo? = null
    internal var registrationListener: NsdManager.RegistrationListener? = null
    private var dnssd: DNSSD? = null
    private var browseService: DNSSDService? = null
    /**
     * Set by startSearching; the browse and query callbacks strip this prefix from full service
     * names to get announce names.
     */
    private var searchingPrefix: String? = null
    /**
     * Keyed by announce name, the service name without searchingPrefix. serviceFound adds or
     * overwrites entries, serviceLost leaves them in place, and doStopSearching clears all of
     * them.
     */
    private val serviceInfo: ConcurrentHashMap<String, ResolveParameters> = ConcurrentHashMap<String, ResolveParameters>()
    private var advertisingPrefix: String? = null
    private var announce: String? = null
    private var localPort: Int = 0
    /**
     * Identifies the latest advertising attempt; a watchdog retries only while this still equals
     * the Date it captured, so null disables every pending retry.
     */
    internal var attemptedToAdvertise: Date? = null

    fun getMulticastLock(): WifiManager.MulticastLock? {
        return multicastLock
    }

    fun setMulticastLock(multicastLock: WifiManager.MulticastLock?) {
        this.multicastLock = multicastLock
    }

    /**
     * A lock created here is kept only if none was supplied through setMulticastLock. The receiver
     * is registered so Wi-Fi re-enable can restart browsing, and close unregisters it.
     */
    fun setContext(context: Context) {
        this.context = context

        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (this.multicastLock == null) {
            this.multicastLock = wm.createMulticastLock("DittoSyncKit")
            // With reference counting, each acquire needs its own release. startAdvertising and
            // startSearching each take one, so the lock stays held while either is active.
            this.multicastLock!!.setReferenceCounted(true)
        }

        //Register for wifi changes
        val filters = IntentFilter()
        filters.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)

        this.wifiStateChangeReceiver = WifiStateChangeReceiver()
        context.registerReceiver(this.wifiStateChangeReceiver, filters)

        this.dnssd = DNSSDBindable(context)
    }

    /**
     * Drops the native-side client transport and advertiser first, then unregisters the receiver
     * if one was registered.
     */
    override fun close() {
        super.dropMdnsClientTransport()
        super.dropMdnsServerAdvertiser()

        if (this.wifiStateChangeReceiver != null) {
            this.context!!.unregisterReceiver(this.wifiStateChangeReceiver)
            this.wifiStateChangeReceiver = null
        }
    }

    /**
     * Repeat calls are ignored until stopAdvertising. For example, hashedAppName "h1" and announce
     * "peer7" advertise as "dittoh1_peer7".
     */
    override fun startAdvertising(announce: String, hashedAppName: String, port: Int) {
        if (this.isAdvertising)
            return
        this.isAdvertising = true

        acquireMulticast()
        this.announce = announce
        this.advertisingPrefix = "ditto${hashedAppName}_"
        this.localPort = port

        doStartAdvertising()
    }

    /**
     * Each attempt, including watchdog retries, builds a fresh NsdServiceInfo and stamps a new
     * attemptedToAdvertise. Earlier watchdogs then no longer match and do nothing.
     */
    internal fun doStartAdvertising() {
        this.nsi = NsdServiceInfo()
        val serviceName = makeServiceNameForPrefix(this.advertisingPrefix!!, this.announce)
        if (serviceName == null)
            return

        this.nsi!!.serviceName = serviceName
        this.nsi!!.serviceType = SERVICE_TYPE
        this.nsi!!.port = this.localPort

        this.attemptedToAdvertise = Date()
        // Restarts advertising if this attempt is still the latest one when the delay elapses
        class StartWatchdog(var startTime: Date) : Runnable {
            override fun run() {
                if (this@MdnsPlatform.attemptedToAdvertise != null &&
                        this@MdnsPlatform.attemptedToAdvertise == this.startTime) {
                    DittoLog.w(TAG, "Watchdog fired in doStartAdvertising; retrying")
                    doStopAdvertising()
                    doStartAdvertising()
                }
            }
        }

        // The watchdog runs on the main looper after 10000 ms and compares against this attempt's
        // own stamp.
        Handler(this.context!!.mainLooper).postDelayed(StartWatchdog(this.attemptedToAdvertise!!),
                10000)
        // A new listener is created for every attempt, and doStopAdvertising unregisters whichever
        // one is current.
        this.registrationListener = MdnsRegistrationListener(this)
        val mNsdManager =
                this.context!!.getSystemService(Context.NSD_SERVICE) as NsdManager
        mNsdManager.registerService(this.nsi, NsdManager.PROTOCOL_DNS_SD,
                this.registrationListener)
    }

    override fun stopAdvertising() {
        if (!this.isAdvertising)
            return
        this.isAdvertising = false
        // Clearing the attempt keeps a pending watchdog from advertising again.
        this.attemptedToAdvertise = null

        releaseMulticast()
        doStopAdvertising()
    }

    internal fun doStopAdvertising() {
        // A null listener means nothing was registered, so there is nothing to unregister.
        if (this.registrationListener != null) {
            val mNsdManager =
                    this.context!!.getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                mNsdManager.unregisterService(this.registrationListener)
            } catch (e: IllegalArgumentException) {
                // The manager drops a listener whose registration or unregistration failed, so
                // nothing is registered under it any more.
                DittoLog.d(TAG, "mDNS listener was no longer registered", e)
                this.registrationListener = null
            }
        }
    }

    /**
     * A null hashedAppName is interpolated as text, giving the prefix "dittonull_".
     */
    override fun startSearching(hashedAppName: String?) {
        if (this.isSearching)
            return

        this.isSearching = true
        this.searchingPrefix = "ditto${hashedAppName}_"
        acquireMulticast()
        doStartSearching()
    }

    /**
     * The early return keeps a second browse from starting while one is still held. browseFailed
     * clears browseService so its retry can get past this check.
     */
    private fun doStartSearching() {
        if (this.browseService != null)
            return

        try {
            this.browseService = this.dnssd!!.browse(SERVICE_TYPE, object : BrowseListener {
                // Drops names without the Ditto prefix and the name we would advertise ourselves.
                // When announce is null the builder returns null, so no found name is treated as
                // ours.
                override fun serviceFound(browser: DNSSDService, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {
                    DittoLog.d(TAG, "mDNS saw service ${serviceName}")

                    //Make sure it's from Ditto
                    if (!serviceName.startsWith(searchingPrefix!!))
                        return

                    //Make sure it's not from us
                    if (serviceName == makeServiceNameForPrefix(searchingPrefix!!, announce))
                        return

                    val rParams = ResolveParameters()
                    rParams.flags = flags
                    rParams.ifIndex = ifIndex
                    rParams.serviceName = serviceName
                    rParams.regType = regType
                    rParams.domain = domain
                    // With prefix "dittoh1_", "dittoh1_peer7" becomes "peer7". A second sighting
                    // of the same name replaces the stored parameters, so a later resolve uses the
                    // latest interface.
                    val announceName = serviceName.substring(searchingPrefix!!.length)
                    serviceInfo[announceName] = rParams
                    peerAppeared(announceName)
                }

                // Reports the peer gone but keeps its serviceInfo entry, so resolveService can
                // still find it.
                override fun serviceLost(browser: DNSSDService, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {
                    DittoLog.i(TAG, "mDNS lost service ${serviceName}")

                    if (serviceName.startsWith(searchingPrefix!!)) {
                        val announceName = serviceName.substring(searchingPrefix!!.length)
                        peerDisappeared(announceName)
                    }
                }

                override fun operationFailed(service: DNSSDService, errorCode: Int) {
                    DittoLog.e(TAG, "mDNS browse error: ${errorCode}")
                    browseFailed()
                }
            })
        } catch (e: DNSSDException) {
            DittoLog.e(TAG, "mDNS browse exception", e)
            browseFailed()
        }

        scanningStateChanged(OnlineState_t.ONLINE_STATE_ONLINE, TransportCondition_t.TRANSPORT_CONDITION_OK)
    }

    /**
     * An announce name with no stored entry is ignored, and nothing is reported back.
     */
    override fun resolveService(announce: String) {
        serviceInfo[announce]?.let {
            doResolve(it.flags, it.ifIndex, it.serviceName, it.regType, it.domain)
        }
    }

    /**
     * Reports the scan offline with an mDNS failure and clears browseService. The retry 10 s later
     * restarts only if searching is still wanted and no browse was started in the meantime.
     */
    private fun browseFailed() {
        scanningStateChanged(OnlineState_t.ONLINE_STATE_OFFLINE, TransportCondition_t.TRANSPORT_CONDITION_MDNS_FAILURE)

        this.browseService = null

        Handler(this.context!!.mainLooper).postDelayed(object: Runnable {
            override fun run() {
                if (isSearching && browseService == null)
                    doStartSearching()
            }
        }, 10000)
    }

    /**
     * serviceName is the full prefixed name from ResolveParameters. On success, hostName and port
     * pass to doQuery. A failure inside the resolve callback is only logged, while a
     * DNSSDException reports serviceDidNotResolve for the stripped name.
     */
    private fun doResolve(flags: Int, ifIndex: Int, serviceName: String?, regType: String?, domain: String?) {
        try {
            this.dnssd!!.resolve(flags, ifIndex, serviceName, regType, domain, object : ResolveListener {
                override fun serviceResolved(resolver: DNSSDService, flags: Int, ifIndex: Int, fullName: String, hostName: String, port: Int, txtRecord: Map<String, String>) {
                    doQuery(serviceName, ifIndex, hostName, port)
                }
                override fun operationFailed(service: DNSSDService, errorCode: Int) {
                    DittoLog.d(TAG, "mDNS resolve failed: ${errorCode}")
                }
            })
        } catch(e: DNSSDException) {
            serviceDidNotResolve(serviceName!!.substring(searchingPrefix!!.length))
            DittoLog.d(TAG, "mDNS resolve exception", e)
        }
        catch (e: Exception) {
            DittoLog.d(TAG, "Exception in MdnsPlatform::doResolve", e)
        }
    }

    /**
     * queries is shared between the setup below and the listener callbacks, so both sides lock it.
     * The listener stops the queries as soon as one answer yields a usable address.
     */
    private fun doQuery(serviceName: String?, ifIndex: Int, hostName: String, port: Int) {
        val queries = mutableListOf<DNSSDService>()
        try {
            val queryListener = object : QueryListener {
                override fun queryAnswered(query: DNSSDService, flags: Int, ifIndex: Int, fullName: String, rrtype: Int, rrclass: Int, rdata: ByteArray, ttl: Int) {
                    try {
                        var ipAddress: String? = null
                        // A 4-byte rdata gives an Inet4Address and a 16-byte one an Inet6Address.
                        // Any other length throws UnknownHostException, which the catch below
                        // logs.
                        val address = InetAddress.getByAddress(rdata)
                        if (address is Inet4Address) {
                            ipAddress = address.hostAddress
                            DittoLog.d(TAG, "mDNS service ${serviceName} resolved to IPv4 ${ipAddress}")
                        } else if (address is Inet6Address) {
                            // Do not try to use link-local addresses
                            if (!address.isLinkLocalAddress) {
                                // Wrapped in brackets, as an IPv6 literal is written in URL host
                                // syntax.
                                ipAddress = "[${address.hostAddress}]"
                                DittoLog.d(TAG, "mDNS service ${serviceName} resolved to IPv6 ${ipAddress}")
                            }
                        }

                        // A link-local-only IPv6 answer leaves ipAddress null, so the queries keep
                        // running and wait for another answer.
                        if (ipAddress != null && serviceName!!.startsWith(searchingPrefix!!)) {
                            synchronized(queries) { queries.forEach { it.stop() } }

                            val announceName = serviceName.substring(searchingPrefix!!.length)
                            serviceDidResolve(announceName, ipAddress, port)
                        }
                    } catch (e: Exception) {
                        DittoLog.d(TAG, "Exception processing mDNS query response", e)
                    }
                }

                // A failure of either the A or the AAAA query reports the peer as unresolved.
                override fun operationFailed(service: DNSSDService, errorCode: Int) {
                    val announceName = serviceName!!.substring(searchingPrefix!!.length)
                    serviceDidNotResolve(announceName)
                    DittoLog.d(TAG, "Resolved failed for service ${serviceName}")
                }
            }

            val DNS_RR_TYPE_A = 1 // IPv4 address, as a 4-byte array
            val DNS_RR_TYPE_AAAA = 28 // IPv6 address, as a 16-byte array.
            val DNS_RR_CLASS_INET = 1
            // Each call starts its own continuous query and both share one listener. Both are kept
            // before an answer is handled, so the first answer that gives a usable address stops
            // both queries.
            synchronized(queries) {
                queries.add(this.dnssd!!.queryRecord(0, ifIndex, hostName, DNS_RR_TYPE_A, DNS_RR_CLASS_INET, true, queryListener))
                queries.add(this.dnssd!!.queryRecord(0, ifIndex, hostName, DNS_RR_TYPE_AAAA, DNS_RR_CLASS_INET, true, queryListener))
            }
        } catch (e: DNSSDException) {
            DittoLog.d(TAG, "Error setting up mDNS query", e)
        }
    }

    /**
     * Releases the lock hold taken by startSearching.
     */
    override fun stopSearching() {
        if (!this.isSearching)
            return
        this.isSearching = false

        releaseMulticast()
        doStopSearching(TransportCondition_t.TRANSPORT_CONDITION_OK)
    }

    /**
     * On the user stop path isSearching is already false, so it reports offline with cause OK. On
     * the Wi-Fi restart path it stays true, so it reports online with TEMPORARILY_UNAVAILABLE.
     * Clearing serviceInfo means peers must be found again before they can be resolved.
     */
    private fun doStopSearching(cause: TransportCondition_t) {
        if (this.browseService != null) {
            DittoLog.d(TAG, "mDNS stopping search")
            this.browseService!!.stop()
            this.browseService = null
        }

        this.serviceInfo.clear()

        scanningStateChanged(if (this.isSearching) OnlineState_t.ONLINE_STATE_ONLINE else OnlineState_t.ONLINE_STATE_OFFLINE, cause)
    }

    /**
     * Does nothing if no lock was created or supplied.
     */
    private fun acquireMulticast() {
        this.multicastLock?.acquire()
    }

    private fun releaseMulticast() {
        this.multicastLock?.release()
    }

    inner class WifiStateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If the extra is missing, the -1 default matches no state, so the broadcast is
            // ignored.
            val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)
            if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action && wifiState == WifiManager.WIFI_STATE_ENABLED) {
                DittoLog.d(TAG, "WiFi state enabled")

                // Only the browse is restarted, with a 100 ms gap after it is torn down.
                // Advertising is left alone.
                if (this@MdnsPlatform.isSearching) {
                    doStopSearching(TransportCondition_t.TRANSPORT_CONDITION_TEMPORARILY_UNAVAILABLE)
                    Handler(context.mainLooper).postDelayed(object: Runnable {
                        override fun run() {
                            doStartSearching()
                        }
                    }, 100)
                }
            }
        }
    }
}
