/*
 * Exposes one native constant, fetched through JNI when this interface initializes.
 */
package live.ditto.internal.swig.ffi;

public interface dittoffiConstants {
  public final static int DITTO_LMDB_ENABLE = dittoffiJNI.DITTO_LMDB_ENABLE_get();
}
