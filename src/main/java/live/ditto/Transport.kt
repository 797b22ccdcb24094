/*
 * Transport holds one transport entry decoded by Jackson from the diagnostics JSON. The JSON key
 * connection_type maps to connectionType, and each of the four state names carries an array of
 * Long values.
 */
package live.ditto

import com.fasterxml.jackson.annotation.JsonProperty

public class Transport(
    @JsonProperty(value = "connection_type") @JvmField public val connectionType: String,
    @JvmField public val connecting: Array<Long>,
    @JvmField public val connected: Array<Long>,
    @JvmField public val disconnecting: Array<Long>,
    @JvmField public val disconnected: Array<Long>,
)
