/*
 * Robolectric tests of live queries on a "cars" collection. Each callback records the document
 * IDs, in order, together with the event. The tests check the initial event, update indexes and
 * moves, subscriptions seen by the core, a next-signal observer, close, and the single-document
 * form. JUnit creates a fresh instance per test, so each test gets its own kit and events list.
 */
package live.ditto

import live.ditto.internal.swig.ffi.subscriptionsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DittoLiveQueryTest {
    private val kit = newKit()
    private val cars = kit.ownStore.collection("cars")

    private class Event(val ids: List<String>, val event: DittoLiveQueryEvent) {
        // Casts the event and throws ClassCastException if it is not an Update.
        val update get() = event as DittoLiveQueryEvent.Update
    }

    private val events = mutableListOf<Event>()
    private val record: (List<DittoDocument>, DittoLiveQueryEvent) -> Unit = { docs, event -> events.add(Event(docs.map { it.id }, event)) }

    @Test
    fun initialThenUpdatesWithTheirIndexes() {
        cars.insert(mapOf("doors" to 2), "a")
        cars.insert(mapOf("doors" to 4), "b")
        // Sorted by doors ascending, the initial event lists a (2), then b (4).
        val liveQuery = cars.find("doors > 1").sort("doors", DittoSortDirection.Ascending).observeLocal(record)

        cars.insert(mapOf("doors" to 3), "c")
        cars.findByID("a").update { it!!["doors"].set(5) }
        cars.findByID("b").update { it!!["color"].set("red") }
        cars.findByID("c").remove()

        // Trace: inserting c (3) gives a, c, b, with c inserted at 1. Setting a to 5 gives c, b,
        // a, with a updated at its new index 2 and moved from 0 to 2. b's colour leaves the order
        // alone and is updated at 1. Removing c gives b, a, with a deletion at old index 0.
        assertEquals(listOf(listOf("a", "b"), listOf("a", "c", "b"), listOf("c", "b", "a"), listOf("c", "b", "a"), listOf("b", "a")), events.map { it.ids })
        assertEquals(DittoLiveQueryEvent.Initial, events[0].event)
        assertEquals(listOf(1L), events[1].update.insertions)
        assertEquals(listOf("a", "b"), events[1].update.oldDocuments.map { it.id })
        assertEquals(listOf(2L), events[2].update.updates)
        assertEquals(listOf(DittoLiveQueryMove(0, 2)), events[2].update.moves)
        assertEquals(listOf(1L), events[3].update.updates)
        assertEquals(listOf(0L), events[4].update.deletions)
        liveQuery.close()
    }

    @Test
    fun subscriptionsReachTheCoreUntilClosed() {
        val subscription = cars.find("doors == 2").subscribe()
        val liveQuery = cars.findAll().observe(record)
        // observe, unlike observeLocal, registers a subscription, and findAll appears with the
        // query "true".
        assertEquals(listOf(listOf("cars", "doors == 2"), listOf("cars", "true")), subscriptionsOf(kit))

        subscription.close()
        liveQuery.close()
        assertEquals(emptyList<List<String>>(), subscriptionsOf(kit))
    }

    @Test
    fun nextSignalHoldsEventsUntilSignalled() {
        var signalNext: (() -> Unit)? = null
        cars.findAll().observeLocalWithNextSignal { docs, event, next ->
            record(docs, event)
            signalNext = next
        }
        cars.insert(mapOf("doors" to 2), "a")
        cars.insert(mapOf("doors" to 3), "b")
        // Only the initial event arrives until next is called.
        assertEquals(1, events.size)

        signalNext!!()
        // Both held inserts arrive as one update with insertions 0 and 1.
        assertEquals(listOf(emptyList(), listOf("a", "b")), events.map { it.ids })
        assertEquals(listOf(0L, 1L), events[1].update.insertions)
    }

    @Test
    fun closeStopsEvents() {
        val liveQuery = cars.findAll().observeLocal(record)
        liveQuery.close()
        cars.insert(mapOf("doors" to 2), "a")
        // The only event is the initial one, recorded before close.
        assertEquals(1, events.size)
    }

    @Test
    fun theSingleDocumentFormReportsAMissingDocumentAsNull() {
        val seen = mutableListOf<Pair<DittoDocument?, DittoSingleDocumentLiveQueryEvent>>()
        cars.findByID("a").observeLocal { doc, event -> seen.add(doc to event) }
        cars.insert(mapOf("doors" to 2), "a")
        cars.findByID("a").remove()

        // For a missing document the initial event carries null. The insert then gives the
        // document with no old one, and the removal gives null with the old document.
        assertNull(seen[0].first)
        assertTrue(seen[0].second.isInitial)
        assertEquals("a", seen[1].first!!.id)
        assertNull(seen[1].second.oldDocument)
        assertNull(seen[2].first)
        assertEquals("a", seen[2].second.oldDocument!!.id)
    }
}
