/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): one kit's documents, by
 * collection. Reads see a snapshot of what was committed; a write transaction stages its changes
 * and applies them on commit, which saves the store in the kit's directory and runs the live
 * queries again.
 */
package live.ditto.internal.swig.ffi;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CoreStore {
    static final int NOT_FOUND = -30798;
    static final int FAILED = -1;

    /** The committed documents: a new map each commit, so a snapshot is a reference. */
    private volatile Map<String, Map<String, CoreDocument>> committed = new LinkedHashMap<>();
    private final File file;
    final CoreLiveQueries liveQueries;

    static final class WriteTransaction {
        final Map<String, Map<String, CoreDocument>> staged = new LinkedHashMap<>();
        final Map<String, Map<String, CoreDocument>> base;

        WriteTransaction(Map<String, Map<String, CoreDocument>> base) {
            this.base = base;
        }

        /** The document as this transaction sees it, or null. */
        CoreDocument find(String collection, String id) {
            Map<String, CoreDocument> stagedDocs = staged.get(collection);
            if (stagedDocs != null && stagedDocs.containsKey(id)) return stagedDocs.get(id);
            Map<String, CoreDocument> docs = base.get(collection);
            return docs == null ? null : docs.get(id);
        }

        void stage(String collection, String id, CoreDocument document) {
            staged.computeIfAbsent(collection, c -> new LinkedHashMap<>()).put(id, document);
        }
    }

    static final class OrderDefinition {
        long projection;
        int direction;
    }

    /** A query's result, handed out one document at a time. */
    static final class Filter {
        final List<CoreDocument> documents;
        int next;

        Filter(List<CoreDocument> documents) {
            this.documents = documents;
        }
    }

    CoreStore(CoreDitto ditto) {
        this.file = new File(ditto.directory, "store.cbor");
        this.liveQueries = new CoreLiveQueries(this);
        load();
    }

    Map<String, Map<String, CoreDocument>> snapshot() {
        return committed;
    }

    synchronized void createCollection(String name) {
        if (committed.containsKey(name)) return;
        Map<String, Map<String, CoreDocument>> next = new LinkedHashMap<>(committed);
        next.put(name, new LinkedHashMap<>());
        committed = next;
        save();
    }

    List<String> collectionNames() {
        return new ArrayList<>(committed.keySet());
    }

    WriteTransaction beginWrite() {
        return new WriteTransaction(committed);
    }

    void commit(WriteTransaction txn) {
        Set<String> changed = new HashSet<>();
        synchronized (this) {
            Map<String, Map<String, CoreDocument>> next = new LinkedHashMap<>(committed);
            txn.staged.forEach((collection, docs) -> {
                Map<String, CoreDocument> merged = new LinkedHashMap<>(next.getOrDefault(collection, new LinkedHashMap<>()));
                docs.forEach((id, doc) -> {
                    if (doc == null) merged.remove(id);
                    else merged.put(id, doc);
                });
                next.put(collection, merged);
                changed.add(collection);
            });
            committed = next;
            if (!changed.isEmpty()) save();
        }
        liveQueries.collectionsChanged(changed);
    }

    /** The documents of a collection that match, sorted, from offset, at most limit (-1: all). */
    static List<CoreDocument> query(Map<String, Map<String, CoreDocument>> snapshot, String collection, CoreQuery query,
                                    List<OrderDefinition> orderBy, int limit, long offset) {
        List<CoreDocument> result = new ArrayList<>();
        for (CoreDocument doc : snapshot.getOrDefault(collection, Map.of()).values()) {
            if (query.matches(doc.value)) result.add(doc);
        }
        Comparator<CoreDocument> order = (a, b) -> 0;
        for (OrderDefinition definition : orderBy) {
            CoreQuery projection = CoreHandles.get(definition.projection);
            Comparator<CoreDocument> key = (a, b) -> CoreQuery.compare(projection.expr.eval(a.value), projection.expr.eval(b.value));
            order = order.thenComparing(definition.direction == QuerySortDirection_t.QUERY_SORT_DIRECTION_ASCENDING.swigValue() ? key : key.reversed());
        }
        result.sort(order);
        int from = (int) Math.min(offset, result.size());
        int to = limit < 0 ? result.size() : Math.min(result.size(), from + limit);
        return new ArrayList<>(result.subList(from, to));
    }

    /** Inserts the document, or merges it into the one with its ID. */
    void insert(WriteTransaction txn, String collection, CoreDocument document) {
        CoreDocument existing = txn.find(collection, document.id);
        if (existing == null) {
            txn.stage(collection, document.id, document.copy());
        } else {
            CoreDocument merged = existing.copy();
            merged.merge(document);
            txn.stage(collection, document.id, merged);
        }
    }

    void update(WriteTransaction txn, String collection, CoreDocument document) {
        txn.stage(collection, document.id, document.copy());
    }

    /** Removes the document; evicting is the same here, as nothing is replicated. */
    boolean remove(WriteTransaction txn, String collection, String id) {
        if (txn.find(collection, id) == null) return false;
        txn.stage(collection, id, null);
        return true;
    }

    /** A hash of the queries and the documents that match them. */
    long hash(String[] collections, long[] queries) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            Map<String, Map<String, CoreDocument>> snapshot = committed;
            for (int i = 0; i < queries.length; i++) {
                CoreQuery query = CoreHandles.get(queries[i]);
                digest.update((collections[i] + "\0" + query.text + "\0").getBytes(StandardCharsets.UTF_8));
                for (CoreDocument doc : query(snapshot, collections[i], query, List.of(), -1, 0)) {
                    digest.update(CoreDocument.encode(doc.value));
                }
            }
            return new BigInteger(1, digest.digest()).longValue();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String[] WORDS = {
        "amber", "basil", "cedar", "delta", "ember", "fjord", "grove", "harbor", "iris", "juniper", "kelp", "lotus",
        "maple", "nectar", "orchid", "pebble", "quartz", "raven", "sable", "tundra", "umber", "violet", "willow",
        "xenon", "yarrow", "zephyr", "aspen", "birch", "coral", "dune", "elm", "fern"};

    /** The hash as words, five bits a word. */
    static String mnemonic(long hash) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 4; i++) words.add(WORDS[(int) ((hash >>> (5 * i)) & 31)]);
        return String.join("-", words);
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.exists()) return;
        try {
            Map<String, Object> saved = (Map<String, Object>) CoreDocument.decode(java.nio.file.Files.readAllBytes(file.toPath()));
            Map<String, Map<String, CoreDocument>> loaded = new LinkedHashMap<>();
            ((Map<String, List<Map<String, Object>>>) saved.get("collections")).forEach((name, docs) -> {
                Map<String, CoreDocument> byId = new LinkedHashMap<>();
                for (Map<String, Object> saved1 : docs) {
                    CoreDocument doc = new CoreDocument();
                    doc.id = (String) saved1.get("id");
                    doc.value = (Map<String, Object>) saved1.get("value");
                    ((Map<String, Number>) saved1.get("stamps")).forEach((k, v) -> doc.stamps.put(k, v.longValue()));
                    doc.counters.addAll((List<String>) saved1.get("counters"));
                    byId.put(doc.id, doc);
                }
                loaded.put(name, byId);
            });
            committed = loaded;
        } catch (IOException | RuntimeException e) {
            CoreLogger.log(CoreLogger.ERROR, "The store in " + file + " can't be read: " + e);
        }
    }

    private void save() {
        Map<String, Object> collections = new LinkedHashMap<>();
        committed.forEach((name, docs) -> {
            List<Map<String, Object>> saved = new ArrayList<>();
            for (CoreDocument doc : docs.values()) {
                Map<String, Object> one = new HashMap<>();
                one.put("id", doc.id);
                one.put("value", doc.value);
                one.put("stamps", doc.stamps);
                one.put("counters", new ArrayList<>(doc.counters));
                saved.add(one);
            }
            collections.put(name, saved);
        });
        try {
            java.nio.file.Files.write(file.toPath(), CoreDocument.encode(Map.of("collections", collections)));
        } catch (IOException e) {
            CoreLogger.log(CoreLogger.ERROR, "The store can't be saved to " + file + ": " + e);
        }
    }
}
