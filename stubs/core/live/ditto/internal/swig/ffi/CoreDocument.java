/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): a document, its value and,
 * for each top-level field, the timestamp of its last write. A default write has timestamp 0 and
 * never overrides a field written for real.
 */
package live.ditto.internal.swig.ffi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class CoreDocument {
    static final ObjectMapper CBOR = new ObjectMapper(new CBORFactory());
    private static final AtomicLong clock = new AtomicLong(System.currentTimeMillis());

    String id;
    Map<String, Object> value;
    Map<String, Long> stamps = new HashMap<>();
    Set<String> counters = new HashSet<>();

    static long now() {
        return clock.incrementAndGet();
    }

    CoreDocument copy() {
        CoreDocument copy = new CoreDocument();
        copy.id = id;
        copy.value = (Map<String, Object>) deepCopy(value);
        copy.stamps = new HashMap<>(stamps);
        copy.counters = new HashSet<>(counters);
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Object deepCopy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> copy.put(k, deepCopy(v)));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(deepCopy(item));
            return copy;
        }
        return value;
    }

    static Object decode(byte[] cbor) throws IOException {
        return CBOR.readValue(cbor, Object.class);
    }

    static byte[] encode(Object value) {
        try {
            return CBOR.writeValueAsBytes(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    long stamp(List<Object> path) {
        return path.isEmpty() ? 0 : stamps.getOrDefault(String.valueOf(path.get(0)), 0L);
    }

    /** Takes the fields of a newer version, except where a default write meets a real one. */
    void merge(CoreDocument newer) {
        newer.value.forEach((key, fieldValue) -> {
            long newStamp = newer.stamps.getOrDefault(key, 0L);
            if (newStamp == 0 && stamps.getOrDefault(key, 0L) > 0 && value.containsKey(key)) return;
            value.put(key, deepCopy(fieldValue));
            stamps.put(key, newStamp);
            counters.removeIf(c -> c.equals(key) || c.startsWith(key + "/"));
            for (String counter : newer.counters) if (counter.equals(key) || counter.startsWith(key + "/")) counters.add(counter);
        });
    }

    /** Sets the value at the path; with createPath, missing maps on the way are made. */
    @SuppressWarnings("unchecked")
    boolean set(List<Object> path, Object newValue, boolean createPath, long stamp) {
        if (path.isEmpty() || "_id".equals(path.get(0))) return false;
        Object parent = value;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = CoreQuery.get(parent, path.subList(i, i + 1));
            if (next == null && createPath && parent instanceof Map && path.get(i) instanceof String) {
                next = new LinkedHashMap<String, Object>();
                ((Map<String, Object>) parent).put((String) path.get(i), next);
            }
            if (next == null) return false;
            parent = next;
        }
        Object last = path.get(path.size() - 1);
        if (last instanceof String && parent instanceof Map) {
            ((Map<String, Object>) parent).put((String) last, newValue);
        } else if (last instanceof Integer && parent instanceof List && (Integer) last <= ((List<?>) parent).size()) {
            List<Object> list = (List<Object>) parent;
            if ((Integer) last == list.size()) list.add(newValue);
            else list.set((Integer) last, newValue);
        } else {
            return false;
        }
        stamps.put(String.valueOf(path.get(0)), stamp);
        String key = pathKey(path);
        counters.removeIf(c -> c.equals(key) || c.startsWith(key + "/"));
        return true;
    }

    Object remove(List<Object> path) {
        if (path.isEmpty() || "_id".equals(path.get(0))) return null;
        Object parent = CoreQuery.get(value, path.subList(0, path.size() - 1));
        Object last = path.get(path.size() - 1);
        Object removed = null;
        if (parent instanceof Map) {
            removed = ((Map<?, ?>) parent).remove(last);
        } else if (parent instanceof List && last instanceof Integer && (Integer) last < ((List<?>) parent).size()) {
            removed = ((List<?>) parent).remove((int) (Integer) last);
        }
        if (removed != null) {
            stamps.put(String.valueOf(path.get(0)), now());
            String key = pathKey(path);
            counters.removeIf(c -> c.equals(key) || c.startsWith(key + "/"));
        }
        return removed;
    }

    static String pathKey(List<Object> path) {
        StringBuilder key = new StringBuilder();
        for (Object component : path) key.append(key.length() == 0 ? "" : "/").append(component);
        return key.toString();
    }
}
