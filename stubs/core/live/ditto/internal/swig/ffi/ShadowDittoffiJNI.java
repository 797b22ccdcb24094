/*
 * Stand-in for the native core behind dittoffiJNI, which can't be had: a Robolectric shadow whose
 * methods take the place of the natives that the SDK's jobs reach. Each method hands on to the
 * Core* class of its area; pointers are ids into CoreHandles.
 */
package live.ditto.internal.swig.ffi;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(dittoffiJNI.class)
public class ShadowDittoffiJNI {
    static final int LICENSE_OK = 0, LICENSE_VERIFICATION_FAILED = 1;

    /**
     * This body is empty, whereas the native module init that SWIG generates sets up the callbacks
     * from native code into Java director objects.
     */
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
        // The shared key is ignored here, so this gives the same kit as a development identity,
        // unlike the real core, where peers must hold the same shared key to connect.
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

    // Presence director (its updates are in the network section)

    @Implementation protected static long new_PresenceRust() { return CoreHandles.newCell(); }
    @Implementation protected static long PresenceRust_SWIGUpcast(long cptr) { return cptr; }
    @Implementation protected static void PresenceRust_director_connect(PresenceRust self, long cptr, boolean memOwn, boolean weakGlobal) { CoreHandles.set(cptr, self); }
    @Implementation protected static void delete_PresenceRust(long cptr) { CoreHandles.free(cptr); }
    @Implementation protected static void PresenceRust_submitSwigExplicitPresenceRust(long cptr, PresenceRust self, long ditto) { ditto(ditto).network.addPresence(self); }
    @Implementation protected static void PresenceRust_requestUpdateSwigExplicitPresenceRust(long cptr, PresenceRust self) { CoreNetwork.requestPresence(self); }
    @Implementation protected static String ditto_transports_diagnostics(long ditto) { return ditto(ditto).network.diagnosticsJson(); }

    // TCP, WebSocket and mDNS

    @Implementation protected static int ditto_start_tcp_server(long ditto, String bind) { return ditto(ditto).network.startServer(bind); }
    @Implementation protected static int ditto_stop_tcp_server(long ditto) { return ditto(ditto).network.stopServer(); }
    @Implementation protected static long ditto_add_static_tcp_client(long ditto, String address) { return ditto(ditto).network.addClient(CoreNetwork.TCP_CLIENT, address); }
    @Implementation protected static long ditto_add_websocket_client(long ditto, String url) { return ditto(ditto).network.addClient(CoreNetwork.WEBSOCKET, url); }
    @Implementation protected static void static_tcp_client_free_handle(long handle) { CoreNetwork.freeClient(handle); }
    @Implementation protected static void websocket_client_free_handle(long handle) { CoreNetwork.freeClient(handle); }
    @Implementation protected static void ditto_remove_mdns_advertiser(long ditto) { ditto(ditto).network.removeAdvertiser(null); }

    /** An mDNS platform's or a radio's cell holds the kit it was added to. */
    private static CoreNetwork network(long platform) {
        CoreDitto kit = CoreHandles.get(CoreHandles.pointer(platform));
        return kit == null ? null : kit.network;
    }

    @Implementation protected static long new_MdnsPlatformRust() { return CoreHandles.newCell(); }
    @Implementation protected static long MdnsPlatformRust_SWIGUpcast(long cptr) { return cptr; }
    @Implementation protected static void MdnsPlatformRust_director_connect(MdnsPlatformRust self, long cptr, boolean memOwn, boolean weakGlobal) { }
    @Implementation protected static void delete_MdnsPlatformRust(long cptr) { CoreHandles.free(cptr); }

    @Implementation
    protected static void MdnsPlatformRust_addMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, long ditto) {
        CoreHandles.set(cptr, ditto);
        ditto(ditto).network.addAdvertiser(self);
    }

    @Implementation
    protected static void MdnsPlatformRust_addMdnsClientTransportSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, long ditto) {
        CoreHandles.set(cptr, ditto);
        ditto(ditto).network.addSearcher(self);
    }

    @Implementation
    protected static void MdnsPlatformRust_dropMdnsServerAdvertiserSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self) {
        CoreNetwork network = network(cptr);
        if (network != null) network.removeAdvertiser(self);
    }

    @Implementation
    protected static void MdnsPlatformRust_dropMdnsClientTransportSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self) {
        CoreNetwork network = network(cptr);
        if (network != null) network.removeSearcher(self);
    }

    @Implementation
    protected static void MdnsPlatformRust_peerAppearedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, String announce) {
        network(cptr).peerAppeared(self, announce);
    }

    @Implementation
    protected static void MdnsPlatformRust_peerDisappearedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, String announce) {
        CoreLogger.log(CoreLogger.DEBUG, "mDNS peer " + announce + " disappeared");
    }

    @Implementation
    protected static void MdnsPlatformRust_serviceDidResolveSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, String announce, String host, int port) {
        network(cptr).serviceResolved(announce, host, port);
    }

    @Implementation
    protected static void MdnsPlatformRust_serviceDidNotResolveSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, String announce) {
        CoreLogger.log(CoreLogger.DEBUG, "mDNS peer " + announce + " did not resolve");
    }

    @Implementation
    protected static void MdnsPlatformRust_scanningStateChangedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, int state, int condition) {
        network(cptr).conditionChanged(ConditionSource_t.CONDITION_SOURCE_MDNS, TransportCondition_t.swigToEnum(condition));
    }

    @Implementation
    protected static void MdnsPlatformRust_advertisingStateChangedSwigExplicitMdnsPlatformRust(long cptr, MdnsPlatformRust self, int state, int condition) {
        network(cptr).conditionChanged(ConditionSource_t.CONDITION_SOURCE_MDNS, TransportCondition_t.swigToEnum(condition));
    }

    // Queries

    @Implementation protected static long new_Ditto_ExpressionHandle() { return CoreHandles.newCell(); }
    @Implementation protected static long Ditto_ExpressionHandle_value(long cell) { return CoreHandles.pointer(cell); }
    @Implementation protected static void delete_Ditto_ExpressionHandle(long cell) { CoreHandles.free(cell); }
    @Implementation protected static void ditto_query_free(long query) { CoreHandles.free(query); }

    @Implementation
    protected static int ditto_query_compile(String query, long cell) {
        try {
            CoreHandles.set(cell, CoreHandles.put(CoreQuery.compile(query)));
            return 0;
        } catch (IllegalArgumentException e) {
            CoreLogger.setError(e.getMessage());
            return 2;
        }
    }

    @Implementation protected static long new_COrderDefinition_t() { return CoreHandles.put(new CoreStore.OrderDefinition()); }
    @Implementation protected static void delete_COrderDefinition_t(long cptr) { CoreHandles.free(cptr); }
    @Implementation protected static void COrderDefinition_t_projection_set(long cptr, COrderDefinition_t self, long query) { CoreHandles.<CoreStore.OrderDefinition>get(cptr).projection = query; }
    @Implementation protected static void COrderDefinition_t_direction_set(long cptr, COrderDefinition_t self, int direction) { CoreHandles.<CoreStore.OrderDefinition>get(cptr).direction = direction; }
    @Implementation protected static long new_COrderDefinitionArray(int length) { return CoreHandles.put(new long[length]); }
    @Implementation protected static void delete_COrderDefinitionArray(long cptr) { CoreHandles.free(cptr); }
    @Implementation protected static void COrderDefinitionArray_setitem(long cptr, COrderDefinitionArray self, int index, long item, COrderDefinition_t itemProxy) { CoreHandles.<long[]>get(cptr)[index] = item; }

    /** The array stands for its first element: a live query reads the rest through it. */
    @Implementation
    protected static long COrderDefinitionArray_cast(long cptr, COrderDefinitionArray self) {
        return CoreHandles.<long[]>get(cptr).length == 0 ? 0 : cptr;
    }

    private static List<CoreStore.OrderDefinition> orderBy(COrderDefinition_t[] definitions) {
        List<CoreStore.OrderDefinition> orderBy = new ArrayList<>();
        for (COrderDefinition_t definition : definitions) orderBy.add(CoreHandles.get(COrderDefinition_t.getCPtr(definition)));
        return orderBy;
    }

    // Transactions and the query walk

    @Implementation protected static long new_Ditto_ReadTransactionHandle() { return CoreHandles.newCell(); }
    @Implementation protected static long Ditto_ReadTransactionHandle_value(long cell) { return CoreHandles.pointer(cell); }
    @Implementation protected static void ditto_read_transaction_free(long txn) { CoreHandles.free(txn); }
    @Implementation protected static void delete_Ditto_ReadTransactionHandle(long cell) { CoreHandles.free(cell); }
    @Implementation protected static long new_Ditto_WriteTransactionHandle() { return CoreHandles.newCell(); }
    @Implementation protected static long Ditto_WriteTransactionHandle_value(long cell) { return CoreHandles.pointer(cell); }
    @Implementation protected static void delete_Ditto_WriteTransactionHandle(long cell) { CoreHandles.free(cell); }
    @Implementation protected static long new_Ditto_QueryFilterHandle() { return CoreHandles.newCell(); }
    @Implementation protected static long Ditto_QueryFilterHandle_value(long cell) { return CoreHandles.pointer(cell); }
    @Implementation protected static long new_Ditto_DocumentHandle() { return CoreHandles.newCell(); }
    @Implementation protected static long Ditto_DocumentHandle_value(long cell) { return CoreHandles.pointer(cell); }
    @Implementation protected static void delete_Ditto_DocumentHandle(long cell) { CoreHandles.free(cell); }

    @Implementation
    protected static int ditto_read_transaction(long ditto, long cell) {
        CoreHandles.set(cell, CoreHandles.put(ditto(ditto).store.snapshot()));
        return 0;
    }

    @Implementation
    protected static int ditto_write_transaction(long ditto, long cell) {
        CoreHandles.set(cell, CoreHandles.put(ditto(ditto).store.beginWrite()));
        return 0;
    }

    @Implementation
    protected static int ditto_write_transaction_commit(long ditto, long txn) {
        ditto(ditto).store.commit(CoreHandles.get(txn));
        CoreHandles.free(txn);
        return 0;
    }

    /** Drops what the transaction staged; it stays in the table until it is freed. */
    @Implementation protected static void ditto_write_transaction_rollback(long txn) { CoreHandles.<CoreStore.WriteTransaction>get(txn).staged.clear(); }
    @Implementation protected static void ditto_write_transaction_free(long txn) { CoreHandles.free(txn); }

    @Implementation
    protected static int ditto_read_transaction_query(long ditto, String collection, long txn, long query, COrderDefinition_t[] orderBy, int limit, long offset, long filterCell) {
        Map<String, Map<String, CoreDocument>> snapshot = CoreHandles.get(txn);
        CoreHandles.set(filterCell, CoreHandles.put(new CoreStore.Filter(CoreStore.query(snapshot, collection, CoreHandles.get(query), orderBy(orderBy), limit, offset))));
        return 0;
    }

    /** Puts the next document in the cell; at the end the cell holds null and the result is 1. */
    @Implementation
    protected static int ditto_query_filter_next(long ditto, long filter, long documentCell) {
        CoreStore.Filter walk = CoreHandles.get(filter);
        if (walk.next >= walk.documents.size()) {
            CoreHandles.set(documentCell, null);
            return 1;
        }
        CoreHandles.set(documentCell, CoreHandles.put(walk.documents.get(walk.next++).copy()));
        return 0;
    }

    @Implementation
    protected static void ditto_query_filter_pointer_free(long filterCell) {
        CoreHandles.free(CoreHandles.pointer(filterCell));
        CoreHandles.free(filterCell);
    }

    // Collections and documents

    @Implementation
    protected static int ditto_collection(long ditto, String name) {
        ditto(ditto).store.createCollection(name);
        return 0;
    }

    @Implementation protected static long new_c_string_vec() { return CoreHandles.newCell(); }
    @Implementation protected static long Vec_char_ptr_t_len_get(long cptr, Vec_char_ptr_t self) { return ((List<?>) CoreHandles.value(cptr)).size(); }
    @Implementation protected static String get_collection_name_at_index(long cptr, Vec_char_ptr_t self, long index) { return ((List<?>) CoreHandles.value(cptr)).get((int) index).toString(); }
    @Implementation protected static void free_c_string_vec(long cptr, Vec_char_ptr_t self) { CoreHandles.free(cptr); }

    @Implementation
    protected static int ditto_get_collection_names(long ditto, long cptr, Vec_char_ptr_t self) {
        CoreHandles.set(cptr, ditto(ditto).store.collectionNames());
        return 0;
    }

    @Implementation
    protected static int ditto_document_new_cbor(byte[] cbor, String id, long siteId, long documentCell) {
        return newDocument(cbor, id, CoreDocument.now(), documentCell);
    }

    @Implementation
    protected static int ditto_document_new_cbor_with_timestamp(byte[] cbor, String id, long siteId, long timestamp, long documentCell) {
        return newDocument(cbor, id, timestamp, documentCell);
    }

    /** The ID is the one given, else the value's _id, else a new one. */
    @SuppressWarnings("unchecked")
    private static int newDocument(byte[] cbor, String id, long timestamp, long documentCell) {
        Object value;
        try {
            value = CoreDocument.decode(cbor);
        } catch (IOException e) {
            value = null;
        }
        if (!(value instanceof Map)) {
            CoreLogger.setError("A document must be a map");
            return CoreStore.FAILED;
        }
        CoreDocument document = new CoreDocument();
        document.value = new LinkedHashMap<>((Map<String, Object>) value);
        Object given = id != null ? id : document.value.get("_id");
        document.id = given != null ? given.toString() : UUID.randomUUID().toString();
        document.value.put("_id", document.id);
        for (String key : document.value.keySet()) if (!key.equals("_id")) document.stamps.put(key, timestamp);
        CoreHandles.set(documentCell, CoreHandles.put(document));
        return 0;
    }

    @Implementation protected static void ditto_document_free(long document) { CoreHandles.free(document); }
    @Implementation protected static String ditto_document_id(long document) { return CoreHandles.<CoreDocument>get(document).id; }
    @Implementation protected static byte[] ditto_document_cbor(long document) { return CoreDocument.encode(CoreHandles.<CoreDocument>get(document).value); }

    @Implementation
    protected static int ditto_collection_insert(long ditto, String collection, long txn, long document, long idCell) {
        CoreDocument doc = CoreHandles.get(document);
        ditto(ditto).store.insert(CoreHandles.get(txn), collection, doc);
        CoreHandles.set(idCell, doc.id);
        return 0;
    }

    @Implementation
    protected static int ditto_collection_update(long ditto, String collection, long txn, long document) {
        ditto(ditto).store.update(CoreHandles.get(txn), collection, CoreHandles.get(document));
        return 0;
    }

    @Implementation
    protected static int ditto_collection_remove(long ditto, String collection, long txn, String id, long removedCell) {
        CoreHandles.set(removedCell, ditto(ditto).store.remove(CoreHandles.get(txn), collection, id));
        return 0;
    }

    @Implementation
    protected static int ditto_collection_evict(long ditto, String collection, long txn, String id, long evictedCell) {
        CoreHandles.set(evictedCell, ditto(ditto).store.remove(CoreHandles.get(txn), collection, id));
        return 0;
    }

    @Implementation
    protected static int ditto_collection_get(long ditto, String collection, String id, long txn, long documentCell) {
        Map<String, Map<String, CoreDocument>> snapshot = CoreHandles.get(txn);
        CoreDocument document = snapshot.getOrDefault(collection, Map.of()).get(id);
        if (document == null) return CoreStore.NOT_FOUND;
        CoreHandles.set(documentCell, CoreHandles.put(document.copy()));
        return 0;
    }

    @Implementation
    protected static int ditto_queries_hash(long ditto, String[] collections, SWIGTYPE_p_CCompiledQuery[] queries, long hashCell) {
        CoreHandles.set(hashCell, ditto(ditto).store.hash(collections, queryIds(queries)));
        return 0;
    }

    @Implementation
    protected static int ditto_queries_hash_mnemonic(long ditto, String[] collections, SWIGTYPE_p_CCompiledQuery[] queries, long mnemonicCell) {
        CoreHandles.set(mnemonicCell, CoreStore.mnemonic(ditto(ditto).store.hash(collections, queryIds(queries))));
        return 0;
    }

    private static long[] queryIds(SWIGTYPE_p_CCompiledQuery[] queries) {
        long[] ids = new long[queries.length];
        for (int i = 0; i < ids.length; i++) ids[i] = SWIGTYPE_p_CCompiledQuery.getCPtr(queries[i]);
        return ids;
    }

    // Document paths: each edits the document at the path and returns 0, or FAILED

    private static int edit(long document, String path, Function<CoreDocument, Function<List<Object>, Boolean>> edit) {
        try {
            if (edit.apply(CoreHandles.get(document)).apply(CoreQuery.path(path))) return 0;
            CoreLogger.setError("The document can't be changed at `" + path + "`");
        } catch (IllegalArgumentException e) {
            CoreLogger.setError(e.getMessage());
        }
        return CoreStore.FAILED;
    }

    @Implementation
    protected static int ditto_document_set_cbor(long document, String path, byte[] cbor, boolean createPath) {
        return ditto_document_set_cbor_with_timestamp(document, path, cbor, createPath, CoreDocument.now());
    }

    @Implementation
    protected static int ditto_document_set_cbor_with_timestamp(long document, String path, byte[] cbor, boolean createPath, long timestamp) {
        try {
            Object value = CoreDocument.decode(cbor);
            return edit(document, path, doc -> p -> isDefaultOverReal(doc, p, timestamp) || doc.set(p, value, createPath, timestamp));
        } catch (IOException e) {
            CoreLogger.setError(e.getMessage());
            return CoreStore.FAILED;
        }
    }

    /** A default write (timestamp 0) leaves a value written for real as it is. */
    private static boolean isDefaultOverReal(CoreDocument doc, List<Object> path, long timestamp) {
        return timestamp == 0 && doc.stamp(path) > 0 && CoreQuery.get(doc.value, path) != null;
    }

    @Implementation
    protected static int ditto_document_remove(long document, String path) {
        return edit(document, path, doc -> p -> { doc.remove(p); return true; });
    }

    @Implementation
    protected static int ditto_document_replace_with_counter(long document, String path) {
        return ditto_document_replace_with_counter_with_timestamp(document, path, CoreDocument.now());
    }

    @Implementation
    protected static int ditto_document_replace_with_counter_with_timestamp(long document, String path, long timestamp) {
        return edit(document, path, doc -> p -> {
            if (isDefaultOverReal(doc, p, timestamp)) return true;
            Object current = CoreQuery.get(doc.value, p);
            if (!doc.set(p, current instanceof Number ? ((Number) current).doubleValue() : 0.0, true, timestamp)) return false;
            doc.counters.add(CoreDocument.pathKey(p));
            return true;
        });
    }

    @Implementation
    protected static int ditto_document_increment_counter(long document, String path, double amount) {
        return edit(document, path, doc -> p -> {
            if (!doc.counters.contains(CoreDocument.pathKey(p))) return false;
            double value = ((Number) CoreQuery.get(doc.value, p)).doubleValue() + amount;
            doc.set(p, value, false, CoreDocument.now());
            doc.counters.add(CoreDocument.pathKey(p));
            return true;
        });
    }

    @SuppressWarnings("unchecked")
    @Implementation
    protected static int ditto_document_push_cbor(long document, String path, byte[] cbor) {
        try {
            Object value = CoreDocument.decode(cbor);
            return edit(document, path, doc -> p -> {
                Object list = CoreQuery.get(doc.value, p);
                if (!(list instanceof List)) return false;
                List<Object> items = new ArrayList<>((List<Object>) list);
                items.add(value);
                return doc.set(p, items, false, CoreDocument.now());
            });
        } catch (IOException e) {
            CoreLogger.setError(e.getMessage());
            return CoreStore.FAILED;
        }
    }

    @SuppressWarnings("unchecked")
    @Implementation
    protected static int ditto_document_pop_cbor(long document, String path, long cborCell, slice_boxed_uint8_t self) {
        return edit(document, path, doc -> p -> {
            Object list = CoreQuery.get(doc.value, p);
            if (!(list instanceof List) || ((List<Object>) list).isEmpty()) return false;
            List<Object> items = new ArrayList<>((List<Object>) list);
            CoreHandles.set(cborCell, CoreDocument.encode(items.remove(items.size() - 1)));
            return doc.set(p, items, false, CoreDocument.now());
        });
    }

    /** At an index, inserts into the array; at a key, sets a value that isn't there yet. */
    @SuppressWarnings("unchecked")
    @Implementation
    protected static int ditto_document_insert_cbor(long document, String path, byte[] cbor) {
        try {
            Object value = CoreDocument.decode(cbor);
            return edit(document, path, doc -> p -> {
                Object last = p.get(p.size() - 1);
                List<Object> parentPath = p.subList(0, p.size() - 1);
                Object parent = CoreQuery.get(doc.value, parentPath);
                if (last instanceof Integer && parent instanceof List && (Integer) last <= ((List<Object>) parent).size()) {
                    List<Object> items = new ArrayList<>((List<Object>) parent);
                    items.add((Integer) last, value);
                    return doc.set(new ArrayList<>(parentPath), items, false, CoreDocument.now());
                }
                return last instanceof String && CoreQuery.get(doc.value, p) == null && doc.set(p, value, true, CoreDocument.now());
            });
        } catch (IOException e) {
            CoreLogger.setError(e.getMessage());
            return CoreStore.FAILED;
        }
    }

    @Implementation
    protected static byte[] ditto_document_get_cbor(long document, String path) {
        try {
            Object value = CoreQuery.get(CoreHandles.<CoreDocument>get(document).value, CoreQuery.path(path));
            return value == null ? new byte[0] : CoreDocument.encode(value);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    @Implementation protected static long new_Ditto_CBOR() { return CoreHandles.newCell(); }
    @Implementation protected static byte[] JavaOf_slice_boxed_uint8_t(long cell, slice_boxed_uint8_t self) { return (byte[]) CoreHandles.value(cell); }
    @Implementation protected static void delete_Ditto_CBOR(long cell, slice_boxed_uint8_t self) { CoreHandles.free(cell); }

    // Live queries and subscriptions

    @Implementation protected static long new_LiveQueryHandlerRust() { return CoreHandles.newCell(); }
    @Implementation protected static long LiveQueryHandlerRust_SWIGUpcast(long cptr) { return cptr; }
    @Implementation protected static void LiveQueryHandlerRust_director_connect(LiveQueryHandlerRust self, long cptr, boolean memOwn, boolean weakGlobal) { CoreHandles.set(cptr, self); }
    @Implementation protected static void delete_LiveQueryHandlerRust(long cptr) { CoreHandles.free(cptr); }

    @Implementation
    protected static int LiveQueryHandlerRust_registerLiveQuerySwigExplicitLiveQueryHandlerRust(long cptr, LiveQueryHandlerRust self, long ditto, String collection, long query, long orderBy, COrderDefinition_t orderByProxy, long orderByLength, int limit, long offset, int availability, long idCell) {
        CoreLiveQueries.LiveQuery liveQuery = new CoreLiveQueries.LiveQuery();
        liveQuery.handler = self;
        liveQuery.collection = collection;
        liveQuery.query = CoreHandles.get(query);
        liveQuery.orderBy = new ArrayList<>();
        for (int i = 0; i < orderByLength; i++) liveQuery.orderBy.add(CoreHandles.get(CoreHandles.<long[]>get(orderBy)[i]));
        liveQuery.limit = limit;
        liveQuery.offset = offset;
        liveQuery.whenSignalled = availability == LiveQueryAvailability_t.LIVE_QUERY_AVAILABILITY_WHEN_SIGNALLED.swigValue();
        CoreHandles.set(idCell, ditto(ditto).store.liveQueries.register(liveQuery));
        return 0;
    }

    @Implementation
    protected static int LiveQueryHandlerRust_startLiveQuerySwigExplicitLiveQueryHandlerRust(long cptr, LiveQueryHandlerRust self, long ditto, BigInteger id) {
        ditto(ditto).store.liveQueries.start(id.longValue());
        return 0;
    }

    @Implementation protected static void ditto_live_query_signal_available_next(long ditto, long id) { ditto(ditto).store.liveQueries.signalNext(id); }
    @Implementation protected static void ditto_live_query_stop(long ditto, long id) { ditto(ditto).store.liveQueries.stop(id); }
    /**
     * Subscribing only records the collection and query pair here, unlike the real core, which
     * asks connected peers for the documents that match a subscription.
     */
    @Implementation protected static void ditto_add_subscription(long ditto, String collection, String query) { ditto(ditto).store.liveQueries.subscriptions.add(List.of(collection, query)); }
    @Implementation protected static void ditto_remove_subscription(long ditto, String collection, String query) { ditto(ditto).store.liveQueries.subscriptions.remove(List.of(collection, query)); }

    private static CoreLiveQueries.Params params(long cptr) {
        return CoreHandles.get(cptr);
    }

    @Implementation protected static void delete_c_cb_params_t(long cptr) { CoreHandles.free(cptr); }
    @Implementation protected static boolean c_cb_params_t_is_initial_get(long cptr, c_cb_params_t self) { return params(cptr).isInitial; }
    @Implementation protected static long c_cb_params_t_documents_get(long cptr, c_cb_params_t self) { return params(cptr).documents; }
    @Implementation protected static long c_cb_params_t_old_documents_get(long cptr, c_cb_params_t self) { return params(cptr).oldDocuments; }
    @Implementation protected static long c_cb_params_t_insertions_get(long cptr, c_cb_params_t self) { return params(cptr).insertions; }
    @Implementation protected static long c_cb_params_t_deletions_get(long cptr, c_cb_params_t self) { return params(cptr).deletions; }
    @Implementation protected static long c_cb_params_t_updates_get(long cptr, c_cb_params_t self) { return params(cptr).updates; }
    @Implementation protected static long c_cb_params_t_moves_get(long cptr, c_cb_params_t self) { return params(cptr).moves; }

    /** Document vectors and index slices are arrays in the table; the pointer is the array's own. */
    @Implementation protected static long Vec_CDocument_ptr_t_len_get(long cptr, Vec_CDocument_ptr_t self) { return CoreHandles.<long[]>get(cptr).length; }
    @Implementation protected static long Vec_CDocument_ptr_t_ptr_get(long cptr, Vec_CDocument_ptr_t self) { return cptr; }
    @Implementation protected static long get_document_at_index(long documents, long index) { return CoreHandles.<long[]>get(documents)[(int) index]; }
    @Implementation protected static long slice_boxed_size_t_len_get(long cptr, slice_boxed_size_t self) { return CoreHandles.<long[]>get(cptr).length; }
    @Implementation protected static long slice_boxed_size_t_ptr_get(long cptr, slice_boxed_size_t self) { return cptr; }
    @Implementation protected static long get_index_at(long indexes, long index) { return CoreHandles.<long[]>get(indexes)[(int) index]; }

    // Attachments

    private static CoreAttachments.Attachment attachment(long cptr) {
        return CoreHandles.get(cptr);
    }

    @Implementation protected static long new_Attachment_t() { return CoreHandles.put(new CoreAttachments.Attachment()); }
    @Implementation protected static void delete_Attachment_t(long cptr) { CoreHandles.free(cptr); }
    @Implementation protected static byte[] get_id(long cptr, Attachment_t self) { return attachment(cptr).id; }
    @Implementation protected static BigInteger Attachment_t_len_get(long cptr, Attachment_t self) { return BigInteger.valueOf(attachment(cptr).length); }
    @Implementation protected static long Attachment_t_handle_get(long cptr, Attachment_t self) { return attachment(cptr).handle; }
    @Implementation protected static String ditto_get_complete_attachment_path(long ditto, long handle) { return CoreHandles.<File>get(handle).getPath(); }
    @Implementation protected static void ditto_free_attachment_handle(long handle) { CoreHandles.free(handle); }

    @Implementation
    protected static long ditto_new_attachment_from_file(long ditto, String path, int operation, long cptr, Attachment_t self) {
        return ditto(ditto).attachments.add(path, operation, attachment(cptr));
    }

    @Implementation protected static long new_AttachmentObserverRust() { return CoreHandles.newCell(); }
    @Implementation protected static long AttachmentObserverRust_SWIGUpcast(long cptr) { return cptr; }
    @Implementation protected static void AttachmentObserverRust_director_connect(AttachmentObserverRust self, long cptr, boolean memOwn, boolean weakGlobal) { CoreHandles.set(cptr, self); }
    @Implementation protected static void delete_AttachmentObserverRust(long cptr) { CoreHandles.free(cptr); }

    @Implementation
    protected static int AttachmentObserverRust_resolve_attachmentSwigExplicitAttachmentObserverRust(long cptr, AttachmentObserverRust self, long ditto, byte[] id, long cancelTokenCell) {
        return ditto(ditto).attachments.fetch(self, id, cancelTokenCell);
    }

    /** A fetch either completed at once or waits for replication, which isn't rebuilt: nothing to cancel. */
    @Implementation
    protected static long ditto_cancel_resolve_attachment(long ditto, byte[] id, BigInteger cancelToken) {
        return 0;
    }

    // Bluetooth LE

    @Implementation protected static long new_GattRadioRust() { return CoreHandles.newCell(); }
    @Implementation protected static long GattRadioRust_SWIGUpcast(long cptr) { return cptr; }
    @Implementation protected static void GattRadioRust_director_connect(GattRadioRust self, long cptr, boolean memOwn, boolean weakGlobal) { }
    @Implementation protected static void delete_GattRadioRust(long cptr) { CoreHandles.free(cptr); }

    @Implementation
    protected static void GattRadioRust_addBleClientTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust self, long ditto) {
        CoreHandles.set(cptr, ditto);
        ditto(ditto).network.addBleClient(self);
    }

    @Implementation
    protected static void GattRadioRust_addBleServerTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust self, long ditto) {
        CoreHandles.set(cptr, ditto);
        ditto(ditto).network.addBleServer(self);
    }

    @Implementation
    protected static void GattRadioRust_dropBleClientTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust self) {
        CoreNetwork network = network(cptr);
        if (network != null) network.dropBleClient(self);
    }

    @Implementation
    protected static void GattRadioRust_dropBleServerTransportSwigExplicitGattRadioRust(long cptr, GattRadioRust self) {
        CoreNetwork network = network(cptr);
        if (network != null) network.dropBleServer(self);
    }

    @Implementation
    protected static void GattRadioRust_advertisementHeardSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid, String announce, float rssi) {
        network(cptr).advertisementHeard(self, uuid, announce);
    }

    @Implementation
    protected static void GattRadioRust_connectionStateChangedSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid, int state) {
        network(cptr).peripheralStateChanged(uuid, ConnectState_t.swigToEnum(state));
    }

    @Implementation
    protected static void GattRadioRust_receivedFromCentralSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid, int type, byte[] data) {
        network(cptr).receivedFromCentral(uuid, BleDataType_t.swigToEnum(type), data);
    }

    @Implementation
    protected static void GattRadioRust_centralUnsubscribedSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid) {
        network(cptr).centralUnsubscribed(uuid);
    }

    @Implementation
    protected static void GattRadioRust_scanningStateChangedSwigExplicitGattRadioRust(long cptr, GattRadioRust self, int state, int condition) {
        network(cptr).conditionChanged(ConditionSource_t.CONDITION_SOURCE_BLUETOOTH, TransportCondition_t.swigToEnum(condition));
    }

    @Implementation
    protected static void GattRadioRust_advertisingStateChangedSwigExplicitGattRadioRust(long cptr, GattRadioRust self, int state, int condition) {
        network(cptr).conditionChanged(ConditionSource_t.CONDITION_SOURCE_BLUETOOTH, TransportCondition_t.swigToEnum(condition));
    }

    /** Data from peripherals and the links' MTU and readiness: replication, which isn't rebuilt, would use them. */
    @Implementation protected static void GattRadioRust_receivedFromPeripheralSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid, int type, byte[] data) { }
    @Implementation protected static void GattRadioRust_peripheralMtuUpdatedSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid, int mtu) { }
    @Implementation protected static void GattRadioRust_centralMtuUpdatedSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid, int mtu) { }
    @Implementation protected static void GattRadioRust_peripheralReadyToSendSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid) { }
    @Implementation protected static void GattRadioRust_centralReadyToSendSwigExplicitGattRadioRust(long cptr, GattRadioRust self, byte[] uuid) { }
}
