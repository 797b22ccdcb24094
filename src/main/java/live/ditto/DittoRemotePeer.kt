/*
 * Holds one remote peer's network id, device name and connection list, read from JSON with
 * snake_case keys while ignoring unknown fields.
 */
package live.ditto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DittoRemotePeer(
    @JsonProperty("network_id")
    @JvmField
    val networkId: String,

    @JsonProperty("device_name")
    @JvmField
    val deviceName: String,

    @JvmField
    val connections: Array<String>
)
