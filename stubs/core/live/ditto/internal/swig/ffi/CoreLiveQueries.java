/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): live queries and
 * subscriptions of one kit. A live query gets its initial event when it starts and, after each
 * commit that changes its result, an update with the old documents and the indexes that turn them
 * into the new ones. One made available when signalled waits for the signal between events.
 * Events are delivered on the thread that starts the query or commits.
 */
package live.ditto.internal.swig.ffi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each registered live query in a map by id, with ids counting up from 0, and works out its
 * result again from a snapshot of the store whenever it is started, signalled or one of its
 * collections changes. A query only gets events after start, and a change whose result equals the
 * last one delivered, by ID and value in order, sends nothing. When the query is not ready, the
 * change only sets pending, and signalNext delivers the newest result then. Each event is a Params
 * put in CoreHandles, whose fields are further handles to copied documents and index arrays.
 */
final class CoreLiveQueries {
    /** The fields of c_cb_params_t: pointers to document vectors and index slices. */
    static final class Params {
        long documents, oldDocuments, insertions, deletions, updates, moves;
        boolean isInitial;
    }

    static final class LiveQuery {
        LiveQueryHandlerRust handler;
        String collection;
        CoreQuery query;
        List<CoreStore.OrderDefinition> orderBy;
        int limit;
        long offset;
        boolean whenSignalled;
        boolean started, ready = true, pending;
        List<CoreDocument> last = List.of();
    }

    private final CoreStore store;
    private final AtomicLong nextId = new AtomicLong();
    private final Map<Long, LiveQuery> queries = new ConcurrentHashMap<>();
    final List<List<String>> subscriptions = new CopyOnWriteArrayList<>();

    CoreLiveQueries(CoreStore store) {
        this.store = store;
    }

    long register(LiveQuery liveQuery) {
        long id = nextId.getAndIncrement();
        queries.put(id, liveQuery);
        return id;
    }

    void start(long id) {
        LiveQuery liveQuery = queries.get(id);
        if (liveQuery == null) return;
        synchronized (liveQuery) {
            liveQuery.started = true;
            deliver(liveQuery, result(liveQuery), true);
        }
    }

    void signalNext(long id) {
        LiveQuery liveQuery = queries.get(id);
        if (liveQuery == null) return;
        synchronized (liveQuery) {
            liveQuery.ready = true;
            if (liveQuery.pending) deliver(liveQuery, result(liveQuery), false);
        }
    }

    void stop(long id) {
        queries.remove(id);
    }

    void collectionsChanged(Set<String> collections) {
        for (Map.Entry<Long, LiveQuery> entry : queries.entrySet()) {
            LiveQuery liveQuery = entry.getValue();
            if (!collections.contains(liveQuery.collection)) continue;
            synchronized (liveQuery) {
                if (!liveQuery.started || !queries.containsKey(entry.getKey())) continue;
                List<CoreDocument> now = result(liveQuery);
                if (same(liveQuery.last, now)) continue;
                if (liveQuery.ready) deliver(liveQuery, now, false);
                else liveQuery.pending = true;
            }
        }
    }

    private List<CoreDocument> result(LiveQuery liveQuery) {
        return CoreStore.query(store.snapshot(), liveQuery.collection, liveQuery.query, liveQuery.orderBy, liveQuery.limit, liveQuery.offset);
    }

    private static boolean same(List<CoreDocument> a, List<CoreDocument> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).id.equals(b.get(i).id) || !CoreQuery.equal(a.get(i).value, b.get(i).value)) return false;
        }
        return true;
    }

    private void deliver(LiveQuery liveQuery, List<CoreDocument> now, boolean initial) {
        List<CoreDocument> old = liveQuery.last;
        liveQuery.last = now;
        liveQuery.pending = false;
        if (liveQuery.whenSignalled) liveQuery.ready = false;
        Params params = new Params();
        params.isInitial = initial;
        params.documents = documents(now);
        if (!initial) diff(old, now, params);
        dittoffiJNI.SwigDirector_LiveQueryHandlerRust_eventHandler(liveQuery.handler, CoreHandles.put(params));
    }

    private static long documents(List<CoreDocument> documents) {
        long[] ids = new long[documents.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = CoreHandles.put(documents.get(i).copy());
        return CoreHandles.put(ids);
    }

    private static long indexes(List<Long> indexes) {
        return CoreHandles.put(indexes.stream().mapToLong(Long::longValue).toArray());
    }

    /**
     * Deletions are old indexes, insertions and updates new ones. Documents kept in both lists
     * outside their longest common order are moves, from the old index to the new.
     */
    private static void diff(List<CoreDocument> old, List<CoreDocument> now, Params params) {
        Map<String, Integer> oldIndex = new HashMap<>(), newIndex = new HashMap<>();
        for (int i = 0; i < old.size(); i++) oldIndex.put(old.get(i).id, i);
        for (int i = 0; i < now.size(); i++) newIndex.put(now.get(i).id, i);
        List<Long> deletions = new ArrayList<>(), insertions = new ArrayList<>(), updates = new ArrayList<>(), moves = new ArrayList<>();
        List<String> keptOld = new ArrayList<>(), keptNew = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            if (newIndex.containsKey(old.get(i).id)) keptOld.add(old.get(i).id);
            else deletions.add((long) i);
        }
        for (int i = 0; i < now.size(); i++) {
            CoreDocument doc = now.get(i);
            Integer was = oldIndex.get(doc.id);
            if (was == null) {
                insertions.add((long) i);
            } else {
                keptNew.add(doc.id);
                if (!CoreQuery.equal(old.get(was).value, doc.value)) updates.add((long) i);
            }
        }
        for (String id : movedIds(keptOld, keptNew)) {
            moves.add((long) oldIndex.get(id));
            moves.add((long) newIndex.get(id));
        }
        params.oldDocuments = documents(old);
        params.insertions = indexes(insertions);
        params.deletions = indexes(deletions);
        params.updates = indexes(updates);
        params.moves = indexes(moves);
    }

    /** The IDs outside a longest common subsequence of the two orders. */
    private static List<String> movedIds(List<String> a, List<String> b) {
        int[][] lengths = new int[a.size() + 1][b.size() + 1];
        for (int i = a.size() - 1; i >= 0; i--) {
            for (int j = b.size() - 1; j >= 0; j--) {
                lengths[i][j] = a.get(i).equals(b.get(j)) ? lengths[i + 1][j + 1] + 1 : Math.max(lengths[i + 1][j], lengths[i][j + 1]);
            }
        }
        List<String> common = new ArrayList<>();
        for (int i = 0, j = 0; i < a.size() && j < b.size(); ) {
            if (a.get(i).equals(b.get(j))) {
                common.add(a.get(i));
                i++;
                j++;
            } else if (lengths[i + 1][j] >= lengths[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        List<String> moved = new ArrayList<>(b);
        moved.removeAll(common);
        return moved;
    }
}
