/*
 * Writes an attachment into a document as an object holding a type marker, the binary ID, the
 * length and the metadata, under the keys DittoAttachmentToken reads back.
 */
package live.ditto

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import live.ditto.DittoAttachmentToken.Companion.ID_KEY
import live.ditto.DittoAttachmentToken.Companion.LEN_KEY
import live.ditto.DittoAttachmentToken.Companion.META_KEY
import live.ditto.DittoAttachmentToken.Companion.TYPE
import live.ditto.DittoAttachmentToken.Companion.TYPE_KEY

/**
 * Writes an attachment into a document as the map a [DittoAttachmentToken] is read from.
 */
class DittoAttachmentSerializer : JsonSerializer<DittoAttachment>() {
    /**
     * Only the ID, length and metadata are written; the native attachment handle never enters the
     * document, so a reader gets the file again through a token.
     */
    override fun serialize(value: DittoAttachment, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeStartObject()
        // The type marker is the value DittoAttachmentToken's require check compares, so an object
        // without it is refused.
        gen.writeStringField(TYPE_KEY, TYPE)
        gen.writeBinaryField(ID_KEY, value.id)
        gen.writeNumberField(LEN_KEY, value.len)
        gen.writeObjectField(META_KEY, value.metadata)
        gen.writeEndObject()
    }
}
