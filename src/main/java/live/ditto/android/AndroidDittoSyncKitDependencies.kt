package live.ditto.android

import android.content.Context
import live.ditto.DittoSyncKitDependencies

/**
 * An Android interface of [DittoSyncKitDependencies]
 */
public interface AndroidDittoSyncKitDependencies : DittoSyncKitDependencies {
    /**
     * The global application context, needed for various Ditto capabilities
     *
     * @return the app context
     */
    public fun context(): Context
}
