/*
 * Wraps a native sync engine. Construction picks a site ID, builds a native instance for the given
 * identity, and shares its handle with the store, status and presence helpers. setAccessLicense
 * must succeed before start or store can be used, because both check the activated flag. start
 * launches TCP servers first and then adds mDNS, Bluetooth and static TCP or websocket clients.
 * stop undoes this, freeing the native client handles kept in two concurrent maps keyed by address
 * or URL; finalize calls stop when the object is collected.
 */
package live.ditto

import android.os.Build
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import live.ditto.DittoIdentity.Development
import live.ditto.DittoIdentity.Production
import live.ditto.DittoIdentity.SharedKey
import live.ditto.DittoSyncKitError.IdentityErrorReason
import live.ditto.DittoTransports.Bluetooth
import live.ditto.DittoTransports.TCPServer
import live.ditto.DittoTransports.WebServer
import live.ditto.DittoTransports.WiFi
import live.ditto.DittoTransports.WiFiFixedPort
import live.ditto.android.AndroidDittoSyncKitDependencies
import live.ditto.android.DittoAndroidLogDecorator
import live.ditto.dittotransports.DittoBluetoothManager
import live.ditto.dittotransports.MdnsPlatform
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.ffi.FfiResource
import live.ditto.internal.swig.ffi.Language_t
import live.ditto.internal.swig.ffi.LicenseVerificationResult_t
import live.ditto.internal.swig.ffi.Platform_t
import live.ditto.internal.swig.ffi.SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent
import live.ditto.internal.swig.ffi.SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent
import live.ditto.internal.swig.ffi.SWIGTYPE_p_UninitializedDitto
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_char
import live.ditto.internal.swig.ffi.dittoffi

/**
 * The identity defaults to Development with no app name or site ID, so the site ID comes from
 * storage or is chosen at random.
 */
class DittoSyncKit @JvmOverloads constructor(private val dependencies: DittoSyncKitDependencies, identity: DittoIdentity = Development()) {

    private lateinit var dittoHandleWrapper: DittoHandleWrapper
    private lateinit var status: Status

    /**
     * Read back from the native instance after the identity branch has built it, so it holds
     * whichever ID that branch passed in or the native side chose.
     */
    val siteID: Long

    @get:Throws(RuntimeException::class)
    val store:DittoStore
    get() {
        // Throws until setAccessLicense has succeeded on this instance.
        if (!activated) throw RuntimeException("You must call `setAccessLicense` on your `DittoSyncKit` instance with a valid license before you can start it.")
        return _store
    }
    @JvmField
    var callback:DittoSyncKitCallback? = null
    val activated:Boolean
    get() {
        return isActivated
    }
    /**
     * Set only by a successful setAccessLicense and never cleared.
     */
    private var isActivated: Boolean = false

    protected fun finalize() {
        stop()
    }

    private lateinit var _store: DittoStore
    private var mdnsPlatform:MdnsPlatform? = null
    private var bleManager:DittoBluetoothManager? = null
    /**
     * Native handles of static TCP clients, keyed by TCPServer address so stop(set) can find and
     * free the matching one.
     */
    private val staticTcpClients = ConcurrentHashMap<String, SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent>()
    /**
     * Same role as staticTcpClients, keyed by the WebServer URL.
     */
    private val staticWebClients = ConcurrentHashMap<String, SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent>()
    private lateinit var presence: PresenceManager



    /**
     * The SDK version and logger are set up before any native instance is made, and the logger is
     * set up before the decorator is chosen.
     */
    init {
        initSdkVersion()
        dittoffi.ditto_logger_init()
        // With Android dependencies, DittoLog output goes through the Android log decorator.
        if (dependencies is AndroidDittoSyncKitDependencies) {
            logDecorator = DittoAndroidLogDecorator
        }
        val dittoDir = dependencies.persistenceDirectory()
        dependencies.ensureDirectoryExists(dittoDir)
        DittoLog.d(TAG, "DittoSyncKit directory $dittoDir")
        val uninitDitto: SWIGTYPE_p_UninitializedDitto = dittoffi.uninitialized_ditto_make(dittoDir)
        val fetchedSiteID = dittoffi.uninitialized_ditto_get_site_id(uninitDitto)
        // A stored site ID of 0 is treated as none stored.
        val cachedSiteID = if (fetchedSiteID == 0L) null else fetchedSiteID
        // If any branch yields null, construction fails with a RuntimeException.
        val ditto = when (identity) {
            is Development -> {
                val appName = identity.appName ?: ""
                val siteID = identity.siteID ?: cachedSiteID
                // An explicit ID wins, then a stored one, then a random one. Example: identity
                // siteID 7 gives 7, none with stored 42 gives 42, and neither gives a value in
                // 2..4294967295.
                val siteIDToUse = siteID ?: (2..UInt.MAX_VALUE.toLong()).random()
                dittoffi.ditto_make_development(uninitDitto, siteIDToUse, appName)
            }
            is SharedKey -> {
                val siteID = identity.siteID ?: cachedSiteID
                val siteIDToUse = siteID ?: (2..UInt.MAX_VALUE.toLong()).random()
                dittoffi.ditto_make_shared_key(uninitDitto, siteIDToUse, identity.appName, identity.sharedKey)
            }
            is Production -> {
                // No site ID is passed here, so the native side decides it from the certificate
                // config.
                dittoffi.ditto_make_production(uninitDitto, identity.certificateConfig)
            }
        } ?: throw RuntimeException("The provided Ditto Identity was invalid.")

        val siteID = dittoffi.ditto_get_site_id(ditto)
        this.siteID = siteID
        DittoLog.v(TAG, "DittoSyncKit site ID $siteID")
        // This wrapper is shared by the store and the Bluetooth manager, so all of them see the
        // same native handle.
        dittoHandleWrapper = DittoHandleWrapper(ditto)
        _store = DittoStore(siteID, dittoHandleWrapper)

        // The weak reference keeps the status helper from holding this instance reachable, which
        // leaves finalize free to run.
        status = Status(WeakReference(this))
        status.submit(dittoHandleWrapper.handle)
        presence = PresenceManager()
        presence.submit(dittoHandleWrapper.handle)
    }

    @JvmOverloads
    fun start(transports: Set<DittoTransports> = mutableSetOf(WiFi, Bluetooth)){
        // This check comes before any native call, so an unlicensed start changes nothing.
        if (!activated) throw RuntimeException("You must call setAccessLicense on your `DittoSyncKit` instance before you can start it.")
        val handle = dittoHandleWrapper.handle
        // A null handle makes start return without doing anything.
        if (handle != null) {
            // Uses the static deviceName as it is at this call, so later changes only apply to the
            // next start.
            dittoffi.ditto_set_device_name(handle, deviceName)
            // Start servers before adding transports
            transports
                .asSequence()

                .forEach { transport ->
                    when (transport) {
                        is WiFi -> dittoffi.ditto_start_tcp_server(handle, null)
                        is WiFiFixedPort -> {
                            val binding = "[::]:${transport.port}" // listen on all interfaces: [::] means IPV6
                            dittoffi.ditto_start_tcp_server(handle, binding)
                        }
                        else -> return@forEach
                    }
                }
            // Add transports
            transports
                .asSequence()
                .forEach { transport ->
                    when (transport) {
                        is WiFi, is WiFiFixedPort -> {
                            // One mDNS platform serves both WiFi kinds. It is retained so the
                            // native side can call into it, and stop releases it.
                            if (mdnsPlatform == null) {
                                val mdnsPlat = MdnsPlatform()
                                FfiResource.retain(mdnsPlat)
                                mdnsPlatform = mdnsPlat
                                // Set Android context
                                if (dependencies is AndroidDittoSyncKitDependencies) {
                                    mdnsPlat.setContext(dependencies.context())
                                }
                                mdnsPlat.addMdnsServerAdvertiser(handle)
                                mdnsPlat.addMdnsClientTransport(handle)
                            }
                        }
                        is Bluetooth -> {
                            // The manager is only made for Android dependencies; otherwise
                            // bleManager stays null and the safe calls turn Bluetooth into a
                            // no-op.
                            if (bleManager == null) {
                                // Pass context to DittoBluetoothManager for Android
                                if (dependencies is AndroidDittoSyncKitDependencies) {
                                    bleManager = DittoBluetoothManager(dependencies.context(), dittoHandleWrapper)
                                }
                            }
                            bleManager?.bleStartedByDittoSyncKit = true
                            bleManager?.start()
                        }
                        is TCPServer -> {
                            // This local shadows the outer handle and holds the new client's
                            // handle, which is stored for stop to free.
                            val handle = dittoffi.ditto_add_static_tcp_client(handle, transport.address)
                            staticTcpClients[transport.address] = handle
                        }
                        is WebServer -> {
                            val handle = dittoffi.ditto_add_websocket_client(handle, transport.url)
                            staticWebClients[transport.url] = handle
                        }
                        else -> return@forEach
                    }
                }
        }
    }

    /**
     * Stopping WiFi also covers WiFiFixedPort because stop(set) shares that branch. Every static
     * client is then freed, whether or not it was listed.
     */
    fun stop() {
        stop(mutableSetOf(WiFi, Bluetooth))
        staticTcpClients.forEach { (_, handle) -> dittoffi.static_tcp_client_free_handle(handle) }
        staticTcpClients.clear()
        staticWebClients.forEach { (_, handle) -> dittoffi.websocket_client_free_handle(handle) }
        staticWebClients.clear()
    }

    /**
     * Stopping either WiFi kind removes the advertiser, the TCP server and the mDNS platform, so
     * it ends both kinds.
     */
    fun stop(transports: Set<DittoTransports>){
        for (transport in transports) {
            when (transport) {
                is WiFi, is WiFiFixedPort -> {
                    val handle = dittoHandleWrapper.handle
                    if (handle != null) {
                        dittoffi.ditto_remove_mdns_advertiser(handle)
                        dittoffi.ditto_stop_tcp_server(handle)
                    }
                    mdnsPlatform?.let {
                        it.close()
                        // Pairs with the retain in start, and the null reset lets a later start
                        // build a new platform.
                        FfiResource.release(it)
                        mdnsPlatform = null
                    }
                }
                is Bluetooth -> {
                    bleManager?.let {
                        // The flag is cleared before stop so the manager knows this stop comes
                        // from this class.
                        it.bleStartedByDittoSyncKit = false
                        it.stop()
                        it.close()
                        bleManager = null
                    }
                }
                is TCPServer -> {
                    // remove returns null for unknown addresses, so each stored handle is freed at
                    // most once.
                    staticTcpClients.remove(transport.address)?.let {
                        dittoffi.static_tcp_client_free_handle(it)
                    }
                }
                is WebServer -> {
                    staticWebClients.remove(transport.url)?.let {
                        dittoffi.websocket_client_free_handle(it)
                    }
                }
                else -> Unit
            }
        }
    }



    @Throws(RuntimeException::class)
    fun setAccessLicense(license: String){
        // The handle is deleted on both branches, after its message has been read on the failure
        // path.
        val outErrorMessage: SWIGTYPE_p_p_char = dittoffi.new_Ditto_StringHandle()
        val res = dittoffi.verify_license(license, outErrorMessage)
        if (res != LicenseVerificationResult_t.LICENSE_VERIFICATION_RESULT_LICENSE_OK) {
            val errorMessageString = dittoffi.Ditto_StringHandle_value(outErrorMessage)
            dittoffi.delete_Ditto_StringHandle(outErrorMessage)
            throw RuntimeException(errorMessageString)
        } else {
            dittoffi.delete_Ditto_StringHandle(outErrorMessage)
            isActivated = true
            DittoLog.i(TAG, "Successfully activated DittoSyncKit")
        }
    }

    /**
     * When there is no native handle, this returns empty diagnostics rather than throwing.
     */
    val transportDiagnostics: TransportDiagnostics
        get() {
                val handle = dittoHandleWrapper.handle
                return if (handle != null) {
                    status.getTransportDiagnostics(handle)
                } else {
                    TransportDiagnostics(emptyArray<Transport>())
                }
            }

    val sdkVersion: String
        get() = dittoffi.ditto_get_sdk_version()

    @Throws(DittoSyncKitError::class)
    fun clearSiteID() {
        val handle = dittoHandleWrapper.handle
        if (handle != null) {
            val result = dittoffi.ditto_clear_site_id(handle)
            // A nonzero native result means failure and raises an identity error; with a null
            // handle nothing happens.
            if (result != 0) {
                DittoLog.e(TAG, "Unable to clear site ID")
                throw DittoSyncKitError.identityError(IdentityErrorReason.unableToClearSiteID)
            }
        }
    }

    fun refreshPermissions() {
        // Does nothing unless Bluetooth has been started with Android dependencies.
        bleManager?.bluetoothPlatform?.refreshPermissions()
    }

    companion object {
        /**
         * Shared by all instances; defaults to the device model.
         */
        @JvmStatic
        var deviceName: String = Build.MODEL

        /**
         * Only forwards to DittoLog, so the setting is global.
         */
        @JvmStatic
        internal var logDecorator: DittoLogDecorator
            get() = DittoLog.logDecorator
            set(value) {
                DittoLog.logDecorator = value
            }

        private const val TAG = "DittoSyncKit"
    }

    fun observePeers(handler: (List<DittoRemotePeer>) -> Unit): DittoPeersObserver =
        presence.observePeers(handler)

    /**
     * Adapts the callback interface to the lambda form, so both use the same presence observer.
     */
    fun observePeers(callback: DittoPeersObserverCallback): DittoPeersObserver =
        observePeers { peers -> callback.update(peers) }

    private fun initSdkVersion() {
        val platform = Platform_t.PLATFORM_ANDROID
        // The language is reported as unknown; the version string comes from the build config.
        val language = Language_t.LANGUAGE_UNKNOWN
        val buildVersion = BuildConfig.DITTO_VERSION_NAME
        dittoffi.ditto_init_sdk_version(platform, language, buildVersion)
    }
}
