package live.ditto.internal.ffi;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maintains a reference count for a set of FFI wrapper objects
 */
public class FfiResource {
    // Tracks a retain counter for each registered resource
    private static final ConcurrentHashMap<
                    AutoCloseable, Integer
                > counts =
                    new ConcurrentHashMap<> ();


    /**
     * Static-only utility; all counts live in the shared map keyed by resource identity and
     * equality.
     */
    private FfiResource () {}


    /**
     * Register a retained reference to `resource`, returning the current number of retains.
     */
    public static int retain (
        AutoCloseable resource) {

        // compute runs atomically per key, so concurrent retains of one resource never lose an
        // increment.
        Integer count = counts.compute (
            resource,
            (k, v) -> {
                if (v == null) {
                    // First retain of this resource
                    return 1;
                }
                else {
                    return v + 1;
                }
            }
        );

        // compute never yields null here, so this always returns at least 1.
        return (
            count == null
                ? 0
                : count
        );
    }    

    /**
     * Release a retained reference to `resource`, returning the current number of retains.
     * Closes the resource when this was the last retained reference.
     * Throws an exception if `resource` hasn't been retained.
     */
    public static int release (
        AutoCloseable resource)
    throws Exception {

        // A lambda cannot throw checked exceptions or assign captured locals, so failures are
        // passed out through this one-slot array.
        final Exception[] exception =
            new Exception[] { null };


        Integer count = counts.compute (
            resource,
            (k, v) -> {
                if (v == null) {
                    // Not retained: report an over-release
                    exception[0] = new OverReleaseException ();
                    // Returning null leaves the map without an entry, so a later retain starts
                    // again at 1.
                    return null;
                }
                else {
                    int current = v;
                    if (current == 1) {
                        try {
                            // close runs inside compute, so other retains or releases of the same
                            // key wait until it finishes.
                            k.close ();
                        }
                        catch (Exception e) {
                            exception[0] = e;
                        }
                        // The entry is dropped even when close throws, so the resource is never
                        // closed twice through this class.
                        return null;
                    }
                    else {
                        return current - 1;
                    }
                }
            }
        );

        if (exception[0] != null) {
            // Thrown only after compute returns, so the map update has already taken effect.
            throw exception[0];
        }

        // Zero means the last reference was released and the entry removed.
        return (
            count == null
                ? 0
                : count
        );
    }
}
