/*
 * Sends presence updates from the native layer to registered peer observers. The native side calls
 * presenceV1Callback with JSON, which Jackson parses into a list of remote peers and passes to
 * each observer in turn. observePeers adds an observer and then requests an update asynchronously.
 * All changes to the observer list and all deliveries run while holding this object's lock.
 */
package live.ditto

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import live.ditto.internal.swig.ffi.PresenceRust

/** Provides presence data when observers request the current state of the presence graph */
class PresenceManager : PresenceRust() {

    /**
     * Each change builds a new list rather than editing the old one.
     */
    private var observers: List<DittoPeersObserver> = emptyList()

    override fun presenceV1Callback(json: String?) = synchronized(this) {
        // If there are no observers, or the JSON is null, parsing is skipped entirely.
        if (observers.isNotEmpty() && json != null) {
            parseJson(json)?.let { parsed ->
                observers.forEach { o ->
                    o.handler(parsed)
                }
            }
        }
    }

    override fun close() {
        super.close()

        DittoLog.d("DittoSyncKit", "Presence callback disconnected")
    }

    fun removeObserver(target: DittoPeersObserver) = synchronized(this) {
        // Uses identity comparison, so only this exact observer instance is removed.
        observers = observers.filter { it !== target }
    }

    fun observePeers(handler: (List<DittoRemotePeer>) -> Unit): DittoPeersObserver {
        val obs = DittoPeersObserver(handler, this)
        synchronized(this) {
            observers = observers + obs
        }
        // Runs after the observer is added, so the update it asks for reaches the new observer.
        DoAsync {
            requestUpdate()
        }
        return obs
    }

    private val objectMapper by lazy {
        ObjectMapper().registerKotlinModule()
    }

    private fun parseJson(json: String): List<DittoRemotePeer>? {

        return try {
            objectMapper.readValue(json, object : TypeReference<List<DittoRemotePeer>>() {})
        } catch (e: Exception) {
            DittoLog.e("DittoSyncKit", "Unable to parse presence data: $e")
            null
        }
    }
}
