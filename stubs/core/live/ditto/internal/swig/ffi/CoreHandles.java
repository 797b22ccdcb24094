/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): the table behind every native
 * pointer. A pointer is an id into this table; 0 is null.
 */
package live.ditto.internal.swig.ffi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class CoreHandles {
    /** An out-parameter cell, or a plain struct field: a fresh one holds null, read as 0. */
    static final class Cell {
        volatile Object value;
    }

    private static final AtomicLong nextId = new AtomicLong(1);
    private static final Map<Long, Object> table = new ConcurrentHashMap<>();

    private CoreHandles() {}

    static long put(Object object) {
        long id = nextId.getAndIncrement();
        table.put(id, object);
        return id;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long id) {
        return id == 0 ? null : (T) table.get(id);
    }

    static Iterable<Object> values() {
        return table.values();
    }

    static void free(long id) {
        table.remove(id);
    }

    static long newCell() {
        return put(new Cell());
    }

    static void set(long cellId, Object value) {
        Cell cell = get(cellId);
        if (cell != null) cell.value = value;
    }

    static Object value(long cellId) {
        Cell cell = get(cellId);
        return cell == null ? null : cell.value;
    }

    /** A cell that holds a pointer: its id, or 0. */
    static long pointer(long cellId) {
        Object value = value(cellId);
        return value == null ? 0 : (Long) value;
    }
}
