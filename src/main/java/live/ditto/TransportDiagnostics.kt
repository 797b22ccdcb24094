/*
 * TransportDiagnostics is the top-level object decoded from the diagnostics JSON and holds the
 * transports array.
 */
package live.ditto

public class TransportDiagnostics(
    public val transports: Array<Transport>
)
