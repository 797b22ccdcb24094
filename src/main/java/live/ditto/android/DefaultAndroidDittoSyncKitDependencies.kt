package live.ditto.android

import android.content.Context
import java.io.File
import live.ditto.DittoSyncKitError

/**
 * The default Android implementation of [AndroidDittoSyncKitDependencies].
 * To use a custom implementation, you may provide your own in place of this upon creating the
 * [DittoSyncKit].
 *
 * The only field required by an [AndroidDittoSyncKitDependencies] is an Android [Context].
 */
public data class DefaultAndroidDittoSyncKitDependencies(
    private val context: Context,
) : AndroidDittoSyncKitDependencies {
    override fun context(): Context {
        return context
    }

    /**
     * Returns a "dittosynckit" folder inside the app's private files directory, creating it first
     * so callers always receive a path that exists.
     */
    override fun persistenceDirectory(): String {
        val path = File(context.filesDir, "dittosynckit")
        path.mkdirs() // safe to call if folder already exists
        return path.path
    }

    /**
     * Does nothing if the path already exists. Only a SecurityException is turned into a store
     * error; a false return from mkdirs is not checked.
     */
    override fun ensureDirectoryExists(path: String) {
        val dir = File(path)
        if (!dir.exists()) {
            try {
                dir.mkdirs()
            } catch (e: SecurityException) {
                throw DittoSyncKitError.storeError(
                    DittoSyncKitError.StoreErrorReason
                        .failedToInitialiseDittoDirectory(e),
                )
            }
        }
    }
}
