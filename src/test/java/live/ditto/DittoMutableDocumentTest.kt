/*
 * Tests document mutation against the store of a freshly built kit: path writes, list and counter
 * operations, default writes, operations that can't apply, and updating a missing document. Each
 * test writes to the "cars" collection and reads the stored value back through value(). An update
 * block's return maps each document ID to its changes, listed in the order the block made its
 * calls.
 */
package live.ditto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DittoMutableDocumentTest {
    /**
     * The store is read through ownStore, past the kit's licence check, so no licence is needed
     * here.
     */
    private val cars = newKit().ownStore.collection("cars")

    /**
     * Gives the whole stored value, _id field included; a missing document fails the test at the
     * !!.
     */
    private fun value(id: String = "a") = cars.findByID(id).exec()!!.value

    @Test
    fun updatePathsAndReadTheResults() {
        cars.insert(mapOf("make" to "Volvo", "owner" to mapOf("name" to "Ada"), "tags" to listOf("old", "red"), "miles" to 10), "a")
        var popped: Any? = null

        val results = cars.find("make == 'Volvo'").update { docs ->
            val doc = docs.single()
            doc["make"].set("Saab")
            doc["owner"].get("name").set("Bo")
            doc["owner"].get("first car").set(true)
            doc["tags"].get(0).set("new")
            doc["tags"].push("fast")
            // pop gives "fast", the element pushed just before, so it takes from the end of the
            // list.
            popped = doc["tags"].pop()
            // Inserting at index 1 puts "shiny" before "red": [new, red] becomes [new, shiny,
            // red].
            doc["tags"].get(1).insert("shiny")
            // The counter starts from the stored 10, so incrementing by 5 reads 15 in the block
            // and is stored as 15.0.
            doc["miles"].replaceWithCounter()
            doc["miles"].increment(5)
            // Removing owner.name leaves owner holding only "first car".
            doc["owner"].get("name").remove()
            assertEquals("Saab", doc["make"].getStringValue())
            assertEquals(15, doc["miles"].getIntValue())
            assertEquals(true, doc["owner"].get("first car").getBoolean())
            assertEquals(listOf("new", "shiny", "red"), doc["tags"].getListValue())
            // A path that isn't in the document reads as null rather than throwing.
            assertNull(doc["nothing"].getString())
        }

        assertEquals("fast", popped)
        assertEquals(
            mapOf("_id" to "a", "make" to "Saab", "owner" to mapOf("first car" to true), "tags" to listOf("new", "shiny", "red"), "miles" to 15.0),
            value(),
        )
        val changes = results.getValue("a")
        assertEquals(
            listOf("Set", "Set", "Set", "Set", "Pushed", "Popped", "Inserted", "ReplacedWithCounter", "Incremented", "Removed"),
            changes.map { it.javaClass.simpleName },
        )
        // A key with a space shows as owner['first car'] and a list index as tags[0].
        assertEquals(listOf("make", "owner.name", "owner['first car']", "tags[0]"), changes.take(4).map { it.path })
        // The ninth change, Incremented, carries the amount passed to increment.
        assertEquals(5.0, (changes[8] as DittoUpdateResult.Incremented).amount, 0.0)
    }

    @Test
    fun defaultWritesNeverOverrideRealOnes() {
        cars.insert(mapOf("make" to "Volvo"), "a")
        // A default insert on an existing ID keeps make as Volvo but adds doors, which the
        // document lacked.
        cars.insert(mapOf("make" to "Saab", "doors" to 2), "a", isDefault = true)
        assertEquals(mapOf("_id" to "a", "make" to "Volvo", "doors" to 2), value())

        cars.findByID("a").update { doc ->
            doc!!["make"].set("Fiat", isDefault = true)
            doc["color"].set("red", isDefault = true)
        }
        assertEquals("Volvo", value().get("make"))
        assertEquals("red", value().get("color"))
        // A real write replaces a default one.
        cars.findByID("a").update { it!!["color"].set("blue") }
        assertEquals("blue", value().get("color"))
    }

    @Test
    fun pathOperationsThatCannotApplyThrow() {
        cars.insert(mapOf("tags" to listOf<String>(), "miles" to 10), "a")

        // Each operation doesn't fit its value: pop on an empty list, increment on a plain number,
        // and push and insert on a number.
        listOf<(DittoMutableDocument) -> Unit>(
            { it["tags"].pop() },
            { it["miles"].increment(1) },
            { it["miles"].push(1) },
            { it["miles"].insert(1) },
        ).forEach { operation ->
            val error = assertThrows(DittoSyncKitError.storeError::class.java) { cars.findByID("a").update { operation(it!!) } }
            assertTrue(error.reason is DittoSyncKitError.StoreErrorReason.backendError)
        }
        // The stored value is unchanged, so none of the failing updates wrote anything.
        assertEquals(mapOf("_id" to "a", "tags" to listOf<String>(), "miles" to 10), value())
    }

    @Test
    fun updatingAMissingDocumentGivesTheUpdaterNull() {
        var seen: DittoMutableDocument? = null
        // For an unknown ID the result is empty and seen stays null, so the block got no document.
        assertEquals(emptyList<DittoUpdateResult>(), cars.findByID("none").update { seen = it })
        assertNull(seen)
    }
}
