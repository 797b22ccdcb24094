/*
 * Parses a map read from a document back into an attachment's ID, length and metadata. It checks
 * the type marker first and throws when the ID or length is missing.
 */
package live.ditto

/**
 * Identifies an attachment stored in a document: the map [DittoAttachmentSerializer] writes.
 * Any other map throws IllegalArgumentException.
 */
class DittoAttachmentToken(value: Map<String, Any>) {
    internal val id: ByteArray
    internal val len: Long
    val metadata: Map<String, String>

    init {
        require(value[TYPE_KEY] == TYPE) { "The map is not an attachment token." }
        id = value[ID_KEY] as? ByteArray ?: throw IllegalArgumentException("The attachment token has no ID.")
        // Any Number is accepted, so a length decoded as the Int 42 becomes 42L; a missing or
        // non-numeric length throws.
        len = (value[LEN_KEY] as? Number)?.toLong() ?: throw IllegalArgumentException("The attachment token has no length.")
        @Suppress("UNCHECKED_CAST")
        metadata = value[META_KEY] as? Map<String, String> ?: mapOf()
    }

    internal companion object {
        const val TYPE_KEY = "_type"
        const val TYPE = "ditto_attachment"
        const val ID_KEY = "_id"
        const val LEN_KEY = "_len"
        const val META_KEY = "_meta"
    }
}
