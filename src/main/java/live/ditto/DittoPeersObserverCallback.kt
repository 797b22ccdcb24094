/*
 * Functional interface receiving a list of remote peers per update.
 */
package live.ditto

public fun interface DittoPeersObserverCallback {
    public fun update(peers: List<DittoRemotePeer>)
}
