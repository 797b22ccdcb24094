/*
 * Holds a peers callback; closing it unregisters it from its PresenceManager.
 */
package live.ditto

import java.io.Closeable

public class DittoPeersObserver(
    internal val handler: (peers: List<DittoRemotePeer>) -> Unit,
    private val manager: PresenceManager
) : Closeable {

    override fun close() {
        manager.removeObserver(this)
    }
}
