/*
 * Exercises the kit's store: inserting with a given, embedded or generated ID, queries with sort,
 * offset and limit, remove and evict, a write transaction across collections and its rollback,
 * collection names, query hashes, and persistence across kits on one directory. Where a call fails
 * or finds nothing, nativeHandleCount is compared before and after to check that what it allocated
 * was freed.
 */
package live.ditto

import live.ditto.internal.swig.ffi.nativeHandleCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DittoStoreTest {
    private val store = newKit().ownStore
    private val cars = store.collection("cars")

    /**
     * IDs in result order, so the assertions check order as well as membership.
     */
    private fun ids(docs: List<DittoDocument>) = docs.map { it.id }

    @Test
    fun insertAndFindByID() {
        // insert returns the ID it used: the one given, the document's _id field, or a generated
        // one.
        assertEquals("a", cars.insert(mapOf("make" to "Volvo"), "a"))
        assertEquals("b", cars.insert(mapOf("_id" to "b", "make" to "Saab")))
        val generated = cars.insert(mapOf("make" to "Fiat"))

        val found = cars.findByID("a").exec()!!
        assertEquals("a", found.id)
        assertEquals(mapOf("_id" to "a", "make" to "Volvo"), found.value)
        assertEquals("Saab", cars.findByID("b").exec()!!.value["make"])
        assertEquals("Fiat", cars.findByID(generated).exec()!!.value["make"])
        assertNull(cars.findByID("unknown").exec())
    }

    @Test
    fun queriesSortLimitAndOffset() {
        listOf("a" to 3, "b" to 1, "c" to 2, "d" to 2).forEach { (id, doors) ->
            cars.insert(mapOf("doors" to doors, "name" to id), id)
        }

        assertEquals(listOf("c", "d"), ids(cars.find("doors == 2").exec()))
        assertEquals(listOf("a", "c", "d"), ids(cars.find("doors >= 2 && !(name == 'x')").exec()))
        // Sorts apply in call order: doors descending, ties by name descending, giving a(3), d(2),
        // c(2), b(1).
        assertEquals(
            listOf("a", "d", "c", "b"),
            ids(cars.findAll().sort("doors", DittoSortDirection.Descending).sort("name", DittoSortDirection.Descending).exec()),
        )
        // Ascending gives b, c, d, a; offset 1 skips b and limit 2 keeps c and d.
        assertEquals(
            listOf("c", "d"),
            ids(cars.findAll().sort("doors", DittoSortDirection.Ascending).sort("name", DittoSortDirection.Ascending).offset(1).limit(2).exec()),
        )
        // Snapshot of native handles, to check that an empty result and a failed compilation both
        // free what they took.
        val handles = nativeHandleCount()
        assertEquals(emptyList<String>(), ids(cars.find("doors > 3").exec()))
        val error = assertThrows(DittoSyncKitError.storeError::class.java) { cars.find("doors ==").exec() }
        // The compilation failure reason carries the query text.
        assertEquals(DittoSyncKitError.StoreErrorReason.queryCompilationFailed("doors =="), error.reason)
        assertEquals(handles, nativeHandleCount())
    }

    @Test
    fun removeAndEvictByQueryAndByID() {
        // sold is true only for a and b, since both sort before "c".
        listOf("a", "b", "c", "d").forEach { cars.insert(mapOf("sold" to (it < "c")), it) }

        // Remove and evict by query return the affected IDs; by ID they return whether a document
        // was there, so removing the already evicted d gives false.
        assertEquals(listOf("a", "b"), cars.find("sold == true").remove())
        assertTrue(cars.findByID("c").evict())
        assertEquals(listOf("d"), cars.findAll().evict())
        assertEquals(false, cars.findByID("d").remove())
        assertEquals(emptyList<String>(), ids(cars.findAll().exec()))
    }

    @Test
    fun writeTransactionAcrossCollections() {
        cars.insert(mapOf("make" to "Volvo"), "old")

        val results = store.write { txn ->
            txn.scoped("cars").insert(mapOf("make" to "Saab"), "new")
            txn.scoped("owners").insert(mapOf("name" to "Ada"), "ada")
            txn.scoped("cars").findByID("old").update { it!!["make"].set("Volvo 240") }
            assertEquals(listOf("old"), txn.scoped("cars").find("make == 'Volvo'").remove())
        }

        // Only the two inserts appear in the transaction's results; the update and remove add no
        // entries.
        assertEquals(
            listOf(DittoWriteTransactionResult.Inserted("new", "cars"), DittoWriteTransactionResult.Inserted("ada", "owners")),
            results,
        )
        assertEquals(listOf("new"), ids(cars.findAll().exec()))
        assertEquals("Ada", store.collection("owners").findByID("ada").exec()!!.value["name"])
    }

    @Test
    fun aFailedWriteTransactionLeavesNothing() {
        // Snapshot of native handles, compared after the failed transaction.
        val handles = nativeHandleCount()
        assertThrows(DittoSyncKitError.storeError::class.java) {
            store.write { txn ->
                txn.scoped("cars").insert(mapOf("make" to "Saab"), "new")
                // "(" fails to compile, so the write throws and the insert before it isn't kept.
                txn.scoped("cars").find("(").exec()
            }
        }
        assertEquals(emptyList<String>(), ids(cars.findAll().exec()))
        // The transaction was rolled back and freed, with every handle the failed write allocated.
        assertEquals(handles, nativeHandleCount())
    }

    @Test
    fun collectionNamesAndQueriesHash() {
        store.collection("owners")
        cars.insert(mapOf("doors" to 2), "a")
        // owners is listed though it holds no documents, after store.collection alone.
        assertEquals(listOf("cars", "owners"), store.collectionNames())

        // A lambda builds new live queries for each call, so the hashes are compared across
        // separate query objects: equal while data is unchanged, different after document a
        // changes.
        val queries = { arrayOf(cars.find("doors == 2").observeLocal { _, _ -> }, cars.findAll().observeLocal { _, _ -> }) }
        val hash = store.queriesHash(queries())
        val mnemonic = store.queriesHashMnemonic(queries())
        assertEquals(hash, store.queriesHash(queries()))
        assertEquals(mnemonic, store.queriesHashMnemonic(queries()))

        cars.findByID("a").update { it!!["doors"].set(4) }
        assertNotEquals(hash, store.queriesHash(queries()))
        assertNotEquals(mnemonic, store.queriesHashMnemonic(queries()))
    }

    @Test
    fun documentsPersistForTheNextKitOnTheDirectory() {
        cars.insert(mapOf("make" to "Volvo"), "a")

        // A second kit on the same persistence directory sees the document and the collection
        // name.
        val next = newKit().ownStore
        assertEquals("Volvo", next.collection("cars").findByID("a").exec()!!.value["make"])
        assertTrue("cars" in next.collectionNames())
    }
}
