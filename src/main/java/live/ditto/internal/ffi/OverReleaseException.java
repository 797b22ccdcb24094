/*
 * Checked exception signalling a release of an object with no outstanding retains.
 */
package live.ditto.internal.ffi;

public class OverReleaseException
extends Exception {
    public OverReleaseException () {
        super ("Attempted to release an object that hasn't been retained");
    }
}
