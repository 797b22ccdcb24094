/*
 * Robolectric tests of attachments on a "cars" collection. Attachments made from a file path and
 * from a stream are inserted into a document, and their tokens are read back inside update. The
 * events from fetchAttachment are then collected, and the last one, a Completed event, must yield
 * the stored bytes and metadata. The error test covers a missing file, a map that does not form a
 * token, and a fetch from a second kit whose store lacks the attachment.
 */
package live.ditto

import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DittoAttachmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val cars = newKit().ownStore.collection("cars")

    /**
     * Returns the events gathered by the time fetchAttachment returns, so a caller taking last()
     * relies on the Completed event having arrived by then.
     */
    private fun fetch(token: DittoAttachmentToken): List<DittoAttachmentFetchEvent> {
        val events = mutableListOf<DittoAttachmentFetchEvent>()
        cars.fetchAttachment(token) { events.add(it) }
        return events
    }

    @Test
    fun storeAnAttachmentInADocumentAndFetchIt() {
        val photo = tmp.newFile("photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val fromPath = cars.newAttachment(photo.path, mapOf("kind" to "photo"))!!
        val fromStream = cars.newAttachment("manual".byteInputStream())!!
        // Making an attachment from a path leaves the source file in place.
        assertTrue(photo.exists())
        cars.insert(mapOf("photo" to fromPath, "manual" to fromStream), "a")

        var token: DittoAttachmentToken? = null
        // The token is only reachable through the document handed to update, so it is copied out
        // into token.
        cars.findByID("a").update { token = it!!["photo"].getAttachmentToken() }

        assertEquals(mapOf("kind" to "photo"), token!!.metadata)
        val completed = fetch(token!!).last() as DittoAttachmentFetchEvent.Completed
        assertArrayEquals(byteArrayOf(1, 2, 3), completed.attachment.getData())
        assertEquals(mapOf("kind" to "photo"), completed.attachment.metadata)
        cars.findByID("a").update { token = it!!["manual"].getAttachmentToken() }
        assertEquals("manual", String((fetch(token!!).last() as DittoAttachmentFetchEvent.Completed).attachment.getData()))
    }

    @Test
    fun errorPaths() {
        assertNull(cars.newAttachment(File(tmp.root, "missing").path))
        // A map without attachment fields cannot form a token.
        assertThrows(IllegalArgumentException::class.java) { DittoAttachmentToken(mapOf("make" to "Volvo")) }

        val file = tmp.newFile("a.txt").apply { writeText("content") }
        cars.insert(mapOf("file" to cars.newAttachment(file.path)!!, "make" to "Volvo"), "a")
        var token: DittoAttachmentToken? = null
        cars.findByID("a").update {
            assertNull(it!!["make"].getAttachmentToken())
            token = it["file"].getAttachmentToken()
        }
        // A kit on another directory doesn't hold the attachment, and peers' copies aren't fetched
        // here.
        val directory = tmp.newFolder().path
        val other = DittoSyncKit(object : DittoSyncKitDependencies {
            override fun persistenceDirectory() = directory
            override fun ensureDirectoryExists(path: String) {}
        }).ownStore.collection("cars")
        val events = mutableListOf<DittoAttachmentFetchEvent>()
        other.fetchAttachment(token!!) { events.add(it) }.close()
        assertFalse(events.any { it is DittoAttachmentFetchEvent.Completed })
    }
}
