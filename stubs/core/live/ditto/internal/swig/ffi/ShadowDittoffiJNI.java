/*
 * Stand-in for the native core behind dittoffiJNI, which can't be had: a Robolectric shadow whose
 * methods take the place of the natives that the SDK's jobs reach. Each method hands on to the
 * Core* class of its area; pointers are ids into CoreHandles.
 */
package live.ditto.internal.swig.ffi;

import java.io.File;
import java.math.BigInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(dittoffiJNI.class)
public class ShadowDittoffiJNI {
    static final int LICENSE_OK = 0, LICENSE_VERIFICATION_FAILED = 1;

    @Implementation
    protected static void swig_module_init() {
    }

    private static CoreDitto ditto(long id) {
        return CoreHandles.get(id);
    }

    // Enum values

    @Implementation protected static int C_LOG_LEVEL_ERROR_get() { return CoreLogger.ERROR; }
    @Implementation protected static int LICENSE_VERIFICATION_RESULT_LICENSE_OK_get() { return LICENSE_OK; }
    @Implementation protected static int LICENSE_VERIFICATION_RESULT_VERIFICATION_FAILED_get() { return LICENSE_VERIFICATION_FAILED; }
    @Implementation protected static int LICENSE_VERIFICATION_RESULT_LICENSE_EXPIRED_get() { return 2; }
    @Implementation protected static int LICENSE_VERIFICATION_RESULT_UNSUPPORTED_FUTURE_VERSION_get() { return 3; }
    @Implementation protected static int QUERY_COMPILE_RESULT_SUCCESS_get() { return 0; }
    @Implementation protected static int QUERY_COMPILE_RESULT_INVALID_INPUT_get() { return 1; }
    @Implementation protected static int QUERY_COMPILE_RESULT_COMPILE_FAILED_get() { return 2; }
    @Implementation protected static int QUERY_SORT_DIRECTION_ASCENDING_get() { return 0; }
    @Implementation protected static int ATTACHMENT_FILE_OPERATION_COPY_get() { return 0; }
    @Implementation protected static int BLE_DATA_TYPE_ANNOUNCE_get() { return 0; }
    @Implementation protected static int BLE_DATA_TYPE_MESH_DATA_get() { return 1; }
    @Implementation protected static int BLE_DATA_TYPE_CONTROL_get() { return 2; }

    // Out-cells

    @Implementation protected static long new_Ditto_StringHandle() { return CoreHandles.newCell(); }
    @Implementation protected static String Ditto_StringHandle_value(long cell) { return (String) CoreHandles.value(cell); }
    @Implementation protected static void delete_Ditto_StringHandle(long cell) { CoreHandles.free(cell); }
    @Implementation protected static long new_Ditto_U64Handle() { return CoreHandles.newCell(); }
    @Implementation protected static void delete_Ditto_U64Handle(long cell) { CoreHandles.free(cell); }
    @Implementation protected static long new_Ditto_BoolHandle() { return CoreHandles.newCell(); }
    @Implementation protected static boolean Ditto_BoolHandle_value(long cell) { return Boolean.TRUE.equals(CoreHandles.value(cell)); }
    @Implementation protected static long new_Ditto_LongLongHandle() { return CoreHandles.newCell(); }
    @Implementation protected static void delete_Ditto_LongLongHandle(long cell) { CoreHandles.free(cell); }

    @Implementation
    protected static BigInteger Ditto_U64Handle_value(long cell) {
        Object value = CoreHandles.value(cell);
        return value == null ? BigInteger.ZERO : new BigInteger(Long.toUnsignedString((Long) value));
    }

    @Implementation
    protected static long Ditto_LongLongHandle_value(long cell) {
        Object value = CoreHandles.value(cell);
        return value == null ? 0 : (Long) value;
    }

    // Logger

    @Implementation protected static void ditto_logger_init() { }
    @Implementation protected static void ditto_log(int level, String message) { CoreLogger.log(level, message); }
    @Implementation protected static boolean ditto_logger_enabled_get() { return CoreLogger.enabled; }
    @Implementation protected static void ditto_logger_enabled(boolean enabled) { CoreLogger.enabled = enabled; }
    @Implementation protected static int ditto_logger_minimum_log_level_get() { return CoreLogger.minimumLevel; }
    @Implementation protected static void ditto_logger_minimum_log_level(int level) { CoreLogger.minimumLevel = level; }
    @Implementation protected static boolean ditto_logger_emoji_headings_enabled_get() { return CoreLogger.emojiHeadings; }
    @Implementation protected static void ditto_logger_emoji_headings_enabled(boolean enabled) { CoreLogger.emojiHeadings = enabled; }
    @Implementation protected static byte ditto_logger_set_log_file(String path) { return CoreLogger.setLogFile(path); }
    @Implementation protected static String ditto_error_message() { return CoreLogger.takeError(); }
    @Implementation protected static long new_LoggerCb() { return CoreHandles.put(new CoreHandles.Cell()); }
    @Implementation protected static void LoggerCb_director_connect(LoggerCb self, long cptr, boolean memOwn, boolean weakGlobal) { CoreHandles.set(cptr, self); }
    @Implementation protected static void delete_LoggerCb(long cptr) { CoreHandles.free(cptr); }
    @Implementation protected static void LoggerCb_registerCustomLogCb(long cptr, LoggerCb self) { CoreLogger.setCallback(self); }
    @Implementation protected static void LoggerCb_unregisterCustomLogCb(long cptr, LoggerCb self) { CoreLogger.setCallback(null); }

    // Kit: SDK version, identity, site ID, licence

    @Implementation protected static void ditto_init_sdk_version(int platform, int language, String version) { CoreDitto.sdkVersion = version; }
    @Implementation protected static String ditto_get_sdk_version() { return CoreDitto.sdkVersion; }
    @Implementation protected static long uninitialized_ditto_make(String directory) { return CoreHandles.put(new File(directory)); }

    @Implementation
    protected static long uninitialized_ditto_get_site_id(long uninitialized) {
        return CoreDitto.cachedSiteId(CoreHandles.get(uninitialized));
    }

    @Implementation
    protected static long ditto_make_development(long uninitialized, long siteId, String appName) {
        return CoreHandles.put(new CoreDitto(CoreHandles.get(uninitialized), siteId, appName));
    }

    @Implementation
    protected static long ditto_make_shared_key(long uninitialized, long siteId, String appName, String sharedKey) {
        return CoreHandles.put(new CoreDitto(CoreHandles.get(uninitialized), siteId, appName));
    }

    /** Production certificates are issued and checked by a sign-in service, which isn't here. */
    @Implementation
    protected static long ditto_make_production(long uninitialized, String certificateConfig) {
        CoreLogger.log(CoreLogger.ERROR, "A Production identity can't be verified: there is no certificate service");
        return 0;
    }

    @Implementation protected static long ditto_get_site_id(long ditto) { return ditto(ditto).siteId; }
    @Implementation protected static int ditto_clear_site_id(long ditto) { return ditto(ditto).clearSiteId(); }
    @Implementation protected static void ditto_set_device_name(long ditto, String name) { ditto(ditto).deviceName = name; }

    @Implementation
    protected static void ditto_free(long ditto) {
        CoreDitto instance = ditto(ditto);
        if (instance != null) instance.free();
        CoreHandles.free(ditto);
    }

    /** No licence is accepted: there is no licence service here. */
    @Implementation
    protected static int verify_license(String license, long errorCell) {
        CoreHandles.set(errorCell, "The license could not be verified: no license can be verified by this build of the core.");
        return LICENSE_VERIFICATION_FAILED;
    }

    // Status and presence directors

    @Implementation protected static long new_StatusRust() { return CoreHandles.newCell(); }
    @Implementation protected static long StatusRust_SWIGUpcast(long cptr) { return cptr; }
    @Implementation protected static void StatusRust_director_connect(StatusRust self, long cptr, boolean memOwn, boolean weakGlobal) { CoreHandles.set(cptr, self); }
    @Implementation protected static void delete_StatusRust(long cptr) { CoreHandles.free(cptr); }
    @Implementation protected static void StatusRust_submitSwigExplicitStatusRust(long cptr, StatusRust self, long ditto) { ditto(ditto).statuses.add(self); }
}
