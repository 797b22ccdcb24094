/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): one kit's native instance, for
 * one persistence directory. The site ID in use is cached in that directory.
 */
package live.ditto.internal.swig.ffi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class CoreDitto {
    static String sdkVersion = "";

    final File directory;
    final long siteId;
    final String appName;
    volatile String deviceName = "";
    final List<StatusRust> statuses = new CopyOnWriteArrayList<>();
    final CoreStore store;
    final CoreNetwork network;
    final CoreAttachments attachments;

    CoreDitto(File directory, long siteId, String appName) {
        this.directory = directory;
        this.siteId = siteId;
        this.appName = appName;
        cacheSiteId(directory, siteId);
        this.store = new CoreStore(this);
        this.network = new CoreNetwork(this);
        this.attachments = new CoreAttachments(directory);
    }

    private static File siteIdFile(File directory) {
        return new File(directory, "site_id");
    }

    /** The cached site ID, or 0 when there is none. */
    static long cachedSiteId(File directory) {
        try {
            return Long.parseLong(new String(Files.readAllBytes(siteIdFile(directory).toPath()), StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    private static void cacheSiteId(File directory, long siteId) {
        try {
            Files.write(siteIdFile(directory).toPath(), Long.toString(siteId).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            CoreLogger.log(CoreLogger.WARNING, "The site ID can't be cached: " + e);
        }
    }

    int clearSiteId() {
        File file = siteIdFile(directory);
        return !file.exists() || file.delete() ? 0 : -1;
    }

    void conditionChanged(ConditionSource_t source, TransportCondition_t condition) {
        for (StatusRust status : statuses) {
            dittoffiJNI.SwigDirector_StatusRust_transportConditionDidChange(status, source.swigValue(), condition.swigValue());
        }
    }

    void free() {
        network.stopAll();
    }
}
