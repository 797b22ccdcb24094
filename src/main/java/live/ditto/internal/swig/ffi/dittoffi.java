/*
 * Exposes the native Ditto library to Java as static methods, each of which forwards its arguments
 * to the matching native declaration in dittoffiJNI and adapts the result. Wrapper objects become
 * raw addresses through getCPtr, enum wrappers become ints through swigValue, and a returned
 * address becomes a new wrapper object, with an address of 0 becoming null. Setup runs from
 * uninitialized_ditto_make through one of the ditto_make_* calls, and the resulting
 * SWIGTYPE_p_Ditto is the first argument of many later calls until ditto_free. Out-parameters are
 * small native cells: a new_*Handle call creates one, a query or transaction call fills it, a
 * *_value call reads it, and a delete_* call releases it.
 */
package live.ditto.internal.swig.ffi;

import java.math.BigInteger;

/**
 * The class declares no fields and every method is static, so it holds no state between calls;
 * implementing dittoffiConstants only brings those constants into scope for callers that name this
 * class.
 */
public class dittoffi implements dittoffiConstants {
    /**
     * Attachment_t is a proxy type, so both its address and the object itself go to the native
     * call; passing the object keeps it reachable until the native method returns. The result
     * arrives as a Java byte array rather than as a pointer wrapper, so there is no null-for-zero
     * mapping here.
     */
    public static byte[] get_id(Attachment_t obj) {
        return dittoffiJNI.get_id(Attachment_t.getCPtr(obj), obj);
    }

    /**
     * Turns a native byte slice into a Java byte array. The slice types line up with
     * new_Ditto_CBOR and with the out argument of ditto_document_pop_cbor, so the usual order is:
     * create the slice, let pop fill it, read it here, then release it with delete_Ditto_CBOR.
     */
    public static byte[] JavaOf_slice_boxed_uint8_t(slice_boxed_uint8_t x) {
        return dittoffiJNI.JavaOf_slice_boxed_uint8_t(slice_boxed_uint8_t.getCPtr(x), x);
    }

    /**
     * Reads entry idx of a string vector as a Java String. The vector has the same type as the out
     * argument of ditto_get_collection_names. Nothing on the Java side checks idx against the
     * vector's length, so callers must keep it in range.
     */
    public static String get_collection_name_at_index(Vec_char_ptr_t collNames, long idx) {
        return dittoffiJNI.get_collection_name_at_index(Vec_char_ptr_t.getCPtr(collNames), collNames, idx);
    }

    /**
     * Takes the cell type SWIGTYPE_p_p_CQueryFilter, which is also the out type of the transaction
     * query calls. ditto_query_filter_free, further down, takes the filter itself instead, so the
     * caller picks the call that matches the wrapper it holds.
     */
    public static void ditto_query_filter_pointer_free(SWIGTYPE_p_p_CQueryFilter query_filter) {
        dittoffiJNI.ditto_query_filter_pointer_free(SWIGTYPE_p_p_CQueryFilter.getCPtr(query_filter));
    }

    /**
     * Reads element idx from a native array of document pointers and wraps the address it finds. A
     * zero entry comes back as null, so loops over the array must null-check each element before
     * passing it to the ditto_document_* calls.
     */
    public static SWIGTYPE_p_CDocument get_document_at_index(SWIGTYPE_p_p_CDocument pDocuments, long idx) {
        long cPtr = dittoffiJNI.get_document_at_index(SWIGTYPE_p_p_CDocument.getCPtr(pDocuments), idx);
        return (cPtr == 0) ? null : new SWIGTYPE_p_CDocument(cPtr, false);
    }

    /**
     * Reads the size_t at position idx and returns it as a Java long; the position is not checked
     * on the Java side.
     */
    public static long get_index_at(SWIGTYPE_p_size_t pIndex, long idx) {
        return dittoffiJNI.get_index_at(SWIGTYPE_p_size_t.getCPtr(pIndex), idx);
    }

    /**
     * Creates a native cell of type pointer-to-CDocument. That type matches the out_doc parameter
     * of ditto_collection_get, ditto_query_filter_next and ditto_document_new_cbor, so a cell made
     * here receives their result. The cell and the document it points at are released by different
     * calls: delete_Ditto_DocumentHandle takes the cell, ditto_document_free takes the document.
     */
    public static SWIGTYPE_p_p_CDocument new_Ditto_DocumentHandle() {
        long cPtr = dittoffiJNI.new_Ditto_DocumentHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CDocument(cPtr, false);
    }

    /**
     * Like new_Ditto_DocumentHandle, but the new cell already holds value's address; only that
     * address crosses into native code.
     */
    public static SWIGTYPE_p_p_CDocument copy_Ditto_DocumentHandle(SWIGTYPE_p_CDocument value) {
        long cPtr = dittoffiJNI.copy_Ditto_DocumentHandle(SWIGTYPE_p_CDocument.getCPtr(value));
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CDocument(cPtr, false);
    }

    /**
     * Nothing on the Java side clears obj after this call, so the wrapper still carries the old
     * address and must not be passed anywhere again.
     */
    public static void delete_Ditto_DocumentHandle(SWIGTYPE_p_p_CDocument obj) {
        dittoffiJNI.delete_Ditto_DocumentHandle(SWIGTYPE_p_p_CDocument.getCPtr(obj));
    }

    /**
     * Replaces whatever address the cell holds with value's address. A caller that owns the
     * document previously stored there must read it with Ditto_DocumentHandle_value first, or it
     * loses the only reference to it.
     */
    public static void Ditto_DocumentHandle_assign(SWIGTYPE_p_p_CDocument obj, SWIGTYPE_p_CDocument value) {
        dittoffiJNI.Ditto_DocumentHandle_assign(SWIGTYPE_p_p_CDocument.getCPtr(obj), SWIGTYPE_p_CDocument.getCPtr(value));
    }

    /**
     * Returns the document the cell currently points at. If the cell holds a null pointer the
     * result is Java null, so a caller must check it before using it after a lookup that found
     * nothing.
     */
    public static SWIGTYPE_p_CDocument Ditto_DocumentHandle_value(SWIGTYPE_p_p_CDocument obj) {
        long cPtr = dittoffiJNI.Ditto_DocumentHandle_value(SWIGTYPE_p_p_CDocument.getCPtr(obj));
        return (cPtr == 0) ? null : new SWIGTYPE_p_CDocument(cPtr, false);
    }

    /**
     * Creates a cell of type pointer-to-CCompiledQuery, the out type of ditto_query_compile and
     * ditto_query_jmespath_compile. The query read back from the cell is what the transaction
     * query, live query and hash calls take, and ditto_query_free releases it;
     * delete_Ditto_ExpressionHandle releases only the cell.
     */
    public static SWIGTYPE_p_p_CCompiledQuery new_Ditto_ExpressionHandle() {
        long cPtr = dittoffiJNI.new_Ditto_ExpressionHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CCompiledQuery(cPtr, false);
    }

    /**
     * Builds a cell that already holds value's address, with the same null-for-zero mapping as
     * new_Ditto_ExpressionHandle.
     */
    public static SWIGTYPE_p_p_CCompiledQuery copy_Ditto_ExpressionHandle(SWIGTYPE_p_CCompiledQuery value) {
        long cPtr = dittoffiJNI.copy_Ditto_ExpressionHandle(SWIGTYPE_p_CCompiledQuery.getCPtr(value));
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CCompiledQuery(cPtr, false);
    }

    /**
     * Leaves obj holding a stale address; drop the wrapper after this call.
     */
    public static void delete_Ditto_ExpressionHandle(SWIGTYPE_p_p_CCompiledQuery obj) {
        dittoffiJNI.delete_Ditto_ExpressionHandle(SWIGTYPE_p_p_CCompiledQuery.getCPtr(obj));
    }

    /**
     * Overwrites the stored query address; read and free the old compiled query first if it is
     * still owned.
     */
    public static void Ditto_ExpressionHandle_assign(SWIGTYPE_p_p_CCompiledQuery obj, SWIGTYPE_p_CCompiledQuery value) {
        dittoffiJNI.Ditto_ExpressionHandle_assign(SWIGTYPE_p_p_CCompiledQuery.getCPtr(obj), SWIGTYPE_p_CCompiledQuery.getCPtr(value));
    }

    /**
     * Returns Java null when the cell holds a null pointer, for example when a compile call did
     * not store a query.
     */
    public static SWIGTYPE_p_CCompiledQuery Ditto_ExpressionHandle_value(SWIGTYPE_p_p_CCompiledQuery obj) {
        long cPtr = dittoffiJNI.Ditto_ExpressionHandle_value(SWIGTYPE_p_p_CCompiledQuery.getCPtr(obj));
        return (cPtr == 0) ? null : new SWIGTYPE_p_CCompiledQuery(cPtr, false);
    }

    /**
     * Creates a cell for the out_query_filter argument of ditto_read_transaction_query and
     * ditto_write_transaction_query. The filter read back from it is passed repeatedly to
     * ditto_query_filter_next, then released with ditto_query_filter_free, while this cell is
     * released with delete_Ditto_QueryFilterHandle.
     */
    public static SWIGTYPE_p_p_CQueryFilter new_Ditto_QueryFilterHandle() {
        long cPtr = dittoffiJNI.new_Ditto_QueryFilterHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CQueryFilter(cPtr, false);
    }

    /**
     * Builds a filter cell that already holds value's address.
     */
    public static SWIGTYPE_p_p_CQueryFilter copy_Ditto_QueryFilterHandle(SWIGTYPE_p_CQueryFilter value) {
        long cPtr = dittoffiJNI.copy_Ditto_QueryFilterHandle(SWIGTYPE_p_CQueryFilter.getCPtr(value));
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CQueryFilter(cPtr, false);
    }

    /**
     * Releases the cell; the wrapper keeps its address in Java and must not be reused.
     */
    public static void delete_Ditto_QueryFilterHandle(SWIGTYPE_p_p_CQueryFilter obj) {
        dittoffiJNI.delete_Ditto_QueryFilterHandle(SWIGTYPE_p_p_CQueryFilter.getCPtr(obj));
    }

    /**
     * Replaces the stored filter address; a filter still owned must be read out and freed before
     * this call.
     */
    public static void Ditto_QueryFilterHandle_assign(SWIGTYPE_p_p_CQueryFilter obj, SWIGTYPE_p_CQueryFilter value) {
        dittoffiJNI.Ditto_QueryFilterHandle_assign(SWIGTYPE_p_p_CQueryFilter.getCPtr(obj), SWIGTYPE_p_CQueryFilter.getCPtr(value));
    }

    /**
     * Returns the filter the cell holds, or null when that address is 0.
     */
    public static SWIGTYPE_p_CQueryFilter Ditto_QueryFilterHandle_value(SWIGTYPE_p_p_CQueryFilter obj) {
        long cPtr = dittoffiJNI.Ditto_QueryFilterHandle_value(SWIGTYPE_p_p_CQueryFilter.getCPtr(obj));
        return (cPtr == 0) ? null : new SWIGTYPE_p_CQueryFilter(cPtr, false);
    }

    /**
     * Creates the cell that ditto_read_transaction fills through its out_txn parameter. The
     * transaction read back with Ditto_ReadTransactionHandle_value feeds ditto_collection_get and
     * ditto_read_transaction_query, and ditto_read_transaction_free releases it separately from
     * this cell.
     */
    public static SWIGTYPE_p_p_CReadTransaction new_Ditto_ReadTransactionHandle() {
        long cPtr = dittoffiJNI.new_Ditto_ReadTransactionHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CReadTransaction(cPtr, false);
    }

    /**
     * Builds a read-transaction cell that already holds value's address.
     */
    public static SWIGTYPE_p_p_CReadTransaction copy_Ditto_ReadTransactionHandle(SWIGTYPE_p_CReadTransaction value) {
        long cPtr = dittoffiJNI.copy_Ditto_ReadTransactionHandle(SWIGTYPE_p_CReadTransaction.getCPtr(value));
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CReadTransaction(cPtr, false);
    }

    /**
     * Releases only the cell, not any transaction it points at.
     */
    public static void delete_Ditto_ReadTransactionHandle(SWIGTYPE_p_p_CReadTransaction obj) {
        dittoffiJNI.delete_Ditto_ReadTransactionHandle(SWIGTYPE_p_p_CReadTransaction.getCPtr(obj));
    }

    /**
     * Overwrites the stored transaction address without touching the transaction that was there.
     */
    public static void Ditto_ReadTransactionHandle_assign(SWIGTYPE_p_p_CReadTransaction obj, SWIGTYPE_p_CReadTransaction value) {
        dittoffiJNI.Ditto_ReadTransactionHandle_assign(SWIGTYPE_p_p_CReadTransaction.getCPtr(obj), SWIGTYPE_p_CReadTransaction.getCPtr(value));
    }

    /**
     * Returns null when the cell holds address 0, so check the result of ditto_read_transaction
     * before using it.
     */
    public static SWIGTYPE_p_CReadTransaction Ditto_ReadTransactionHandle_value(SWIGTYPE_p_p_CReadTransaction obj) {
        long cPtr = dittoffiJNI.Ditto_ReadTransactionHandle_value(SWIGTYPE_p_p_CReadTransaction.getCPtr(obj));
        return (cPtr == 0) ? null : new SWIGTYPE_p_CReadTransaction(cPtr, false);
    }

    /**
     * Creates the cell that ditto_write_transaction fills. The transaction read from it is
     * accepted by the insert, update, evict, remove and query calls, and
     * ditto_write_transaction_commit or ditto_write_transaction_rollback ends it.
     * ditto_write_transaction_free takes the transaction and delete_Ditto_WriteTransactionHandle
     * takes the cell.
     */
    public static SWIGTYPE_p_p_CWriteTransaction new_Ditto_WriteTransactionHandle() {
        long cPtr = dittoffiJNI.new_Ditto_WriteTransactionHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CWriteTransaction(cPtr, false);
    }

    /**
     * Builds a write-transaction cell that already holds value's address.
     */
    public static SWIGTYPE_p_p_CWriteTransaction copy_Ditto_WriteTransactionHandle(SWIGTYPE_p_CWriteTransaction value) {
        long cPtr = dittoffiJNI.copy_Ditto_WriteTransactionHandle(SWIGTYPE_p_CWriteTransaction.getCPtr(value));
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CWriteTransaction(cPtr, false);
    }

    /**
     * Releases the cell only; the wrapper must not be used again.
     */
    public static void delete_Ditto_WriteTransactionHandle(SWIGTYPE_p_p_CWriteTransaction obj) {
        dittoffiJNI.delete_Ditto_WriteTransactionHandle(SWIGTYPE_p_p_CWriteTransaction.getCPtr(obj));
    }

    /**
     * Replaces the stored transaction address; the previous transaction is not ended by this call.
     */
    public static void Ditto_WriteTransactionHandle_assign(SWIGTYPE_p_p_CWriteTransaction obj, SWIGTYPE_p_CWriteTransaction value) {
        dittoffiJNI.Ditto_WriteTransactionHandle_assign(SWIGTYPE_p_p_CWriteTransaction.getCPtr(obj), SWIGTYPE_p_CWriteTransaction.getCPtr(value));
    }

    /**
     * Returns null for a cell holding address 0.
     */
    public static SWIGTYPE_p_CWriteTransaction Ditto_WriteTransactionHandle_value(SWIGTYPE_p_p_CWriteTransaction obj) {
        long cPtr = dittoffiJNI.Ditto_WriteTransactionHandle_value(SWIGTYPE_p_p_CWriteTransaction.getCPtr(obj));
        return (cPtr == 0) ? null : new SWIGTYPE_p_CWriteTransaction(cPtr, false);
    }

    /**
     * Creates a pointer-to-char cell, the type of the out_id of ditto_collection_insert, of
     * out_mnemonic_hash of ditto_queries_hash_mnemonic and of out_etag of verify_license. Unlike
     * the other cells, its copy, assign and value helpers exchange Java Strings rather than
     * pointer wrappers.
     */
    public static SWIGTYPE_p_p_char new_Ditto_StringHandle() {
        long cPtr = dittoffiJNI.new_Ditto_StringHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
    }

    /**
     * The Java String crosses into native code as is; the returned cell is wrapped or becomes null
     * on address 0.
     */
    public static SWIGTYPE_p_p_char copy_Ditto_StringHandle(String value) {
        long cPtr = dittoffiJNI.copy_Ditto_StringHandle(value);
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
    }

    /**
     * Releases the string cell; the wrapper keeps its address in Java and must be dropped.
     */
    public static void delete_Ditto_StringHandle(SWIGTYPE_p_p_char obj) {
        dittoffiJNI.delete_Ditto_StringHandle(SWIGTYPE_p_p_char.getCPtr(obj));
    }

    /**
     * Writes value into the cell as a Java String, replacing its previous content.
     */
    public static void Ditto_StringHandle_assign(SWIGTYPE_p_p_char obj, String value) {
        dittoffiJNI.Ditto_StringHandle_assign(SWIGTYPE_p_p_char.getCPtr(obj), value);
    }

    /**
     * Returns the cell's content as a Java String, for example the id a successful
     * ditto_collection_insert stored through out_id.
     */
    public static String Ditto_StringHandle_value(SWIGTYPE_p_p_char obj) {
        return dittoffiJNI.Ditto_StringHandle_value(SWIGTYPE_p_p_char.getCPtr(obj));
    }

    /**
     * Creates a long long cell, the out_id type of ditto_live_query_register and
     * ditto_live_query_register_str. The id read back with Ditto_LongLongHandle_value is a Java
     * long, which is what ditto_live_query_start, ditto_live_query_stop and
     * ditto_live_query_signal_available_next take.
     */
    public static SWIGTYPE_p_long_long new_Ditto_LongLongHandle() {
        long cPtr = dittoffiJNI.new_Ditto_LongLongHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_long_long(cPtr, false);
    }

    /**
     * Builds a cell that already holds value.
     */
    public static SWIGTYPE_p_long_long copy_Ditto_LongLongHandle(long value) {
        long cPtr = dittoffiJNI.copy_Ditto_LongLongHandle(value);
        return (cPtr == 0) ? null : new SWIGTYPE_p_long_long(cPtr, false);
    }

    /**
     * Releases the cell; no live query is stopped by this.
     */
    public static void delete_Ditto_LongLongHandle(SWIGTYPE_p_long_long obj) {
        dittoffiJNI.delete_Ditto_LongLongHandle(SWIGTYPE_p_long_long.getCPtr(obj));
    }

    /**
     * Overwrites the stored number with value.
     */
    public static void Ditto_LongLongHandle_assign(SWIGTYPE_p_long_long obj, long value) {
        dittoffiJNI.Ditto_LongLongHandle_assign(SWIGTYPE_p_long_long.getCPtr(obj), value);
    }

    /**
     * Reads the stored number as a Java long.
     */
    public static long Ditto_LongLongHandle_value(SWIGTYPE_p_long_long obj) {
        return dittoffiJNI.Ditto_LongLongHandle_value(SWIGTYPE_p_long_long.getCPtr(obj));
    }

    /**
     * Creates an unsigned 64-bit cell, the type of out_hash of ditto_queries_hash and of
     * out_cancel_token of ditto_resolve_attachment. Its values travel as BigInteger because a Java
     * long is signed: 18446744073709551615, the largest unsigned 64-bit value, is above
     * Long.MAX_VALUE of 9223372036854775807.
     */
    public static SWIGTYPE_p_unsigned_long_long new_Ditto_U64Handle() {
        long cPtr = dittoffiJNI.new_Ditto_U64Handle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
    }

    /**
     * The BigInteger goes to native code unchanged and nothing here checks its range, so callers
     * keep it within 0 to 18446744073709551615.
     */
    public static SWIGTYPE_p_unsigned_long_long copy_Ditto_U64Handle(BigInteger value) {
        long cPtr = dittoffiJNI.copy_Ditto_U64Handle(value);
        return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
    }

    /**
     * Releases the cell; a cancel token read from it earlier stays valid as a Java BigInteger.
     */
    public static void delete_Ditto_U64Handle(SWIGTYPE_p_unsigned_long_long obj) {
        dittoffiJNI.delete_Ditto_U64Handle(SWIGTYPE_p_unsigned_long_long.getCPtr(obj));
    }

    /**
     * Writes value into the cell; as with copy_Ditto_U64Handle, the range is the caller's
     * responsibility.
     */
    public static void Ditto_U64Handle_assign(SWIGTYPE_p_unsigned_long_long obj, BigInteger value) {
        dittoffiJNI.Ditto_U64Handle_assign(SWIGTYPE_p_unsigned_long_long.getCPtr(obj), value);
    }

    /**
     * Returns the stored number as a BigInteger, which is the type ditto_cancel_resolve_attachment
     * expects for cancel_token.
     */
    public static BigInteger Ditto_U64Handle_value(SWIGTYPE_p_unsigned_long_long obj) {
        return dittoffiJNI.Ditto_U64Handle_value(SWIGTYPE_p_unsigned_long_long.getCPtr(obj));
    }

    /**
     * Creates a bool cell, the out_evicted type of ditto_collection_evict and the out_removed type
     * of ditto_collection_remove.
     */
    public static SWIGTYPE_p_bool new_Ditto_BoolHandle() {
        long cPtr = dittoffiJNI.new_Ditto_BoolHandle();
        return (cPtr == 0) ? null : new SWIGTYPE_p_bool(cPtr, false);
    }

    /**
     * Builds a bool cell already holding value.
     */
    public static SWIGTYPE_p_bool copy_Ditto_BoolHandle(boolean value) {
        long cPtr = dittoffiJNI.copy_Ditto_BoolHandle(value);
        return (cPtr == 0) ? null : new SWIGTYPE_p_bool(cPtr, false);
    }

    /**
     * Releases the cell; reading it afterwards through the same wrapper is invalid.
     */
    public static void delete_Ditto_BoolHandle(SWIGTYPE_p_bool obj) {
        dittoffiJNI.delete_Ditto_BoolHandle(SWIGTYPE_p_bool.getCPtr(obj));
    }

    /**
     * Overwrites the stored flag.
     */
    public static void Ditto_BoolHandle_assign(SWIGTYPE_p_bool obj, boolean value) {
        dittoffiJNI.Ditto_BoolHandle_assign(SWIGTYPE_p_bool.getCPtr(obj), value);
    }

    /**
     * Reads the stored flag, for example whether a remove call reported that a document was
     * removed.
     */
    public static boolean Ditto_BoolHandle_value(SWIGTYPE_p_bool obj) {
        return dittoffiJNI.Ditto_BoolHandle_value(SWIGTYPE_p_bool.getCPtr(obj));
    }

    /**
     * Allocates a native byte slice and wraps it as a slice_boxed_uint8_t proxy with false as its
     * second constructor argument. Release goes through delete_Ditto_CBOR; the contents are read
     * with JavaOf_slice_boxed_uint8_t.
     */
    public static slice_boxed_uint8_t new_Ditto_CBOR() {
        long cPtr = dittoffiJNI.new_Ditto_CBOR();
        return (cPtr == 0) ? null : new slice_boxed_uint8_t(cPtr, false);
    }

    /**
     * Passes the proxy object together with its address, so it stays reachable until the native
     * release has returned.
     */
    public static void delete_Ditto_CBOR(slice_boxed_uint8_t obj) {
        dittoffiJNI.delete_Ditto_CBOR(slice_boxed_uint8_t.getCPtr(obj), obj);
    }

    /**
     * Allocates room for nelements document pointers. The result has the same Java type as a
     * single cell from new_Ditto_DocumentHandle, so only the caller knows it must be freed with
     * delete_CDocumentArray and not delete_Ditto_DocumentHandle.
     */
    public static SWIGTYPE_p_p_CDocument new_CDocumentArray(int nelements) {
        long cPtr = dittoffiJNI.new_CDocumentArray(nelements);
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CDocument(cPtr, false);
    }

    /**
     * Releases the array; the documents its slots pointed at are separate objects that take
     * ditto_document_free.
     */
    public static void delete_CDocumentArray(SWIGTYPE_p_p_CDocument ary) {
        dittoffiJNI.delete_CDocumentArray(SWIGTYPE_p_p_CDocument.getCPtr(ary));
    }

    /**
     * The index is not checked against nelements on the Java side; with nelements 3, only 0, 1 and
     * 2 address slots of the array. A zero slot comes back as null.
     */
    public static SWIGTYPE_p_CDocument CDocumentArray_getitem(SWIGTYPE_p_p_CDocument ary, int index) {
        long cPtr = dittoffiJNI.CDocumentArray_getitem(SWIGTYPE_p_p_CDocument.getCPtr(ary), index);
        return (cPtr == 0) ? null : new SWIGTYPE_p_CDocument(cPtr, false);
    }

    /**
     * Stores value's address in slot index, under the same range rule as CDocumentArray_getitem;
     * the previous slot content is overwritten.
     */
    public static void CDocumentArray_setitem(SWIGTYPE_p_p_CDocument ary, int index, SWIGTYPE_p_CDocument value) {
        dittoffiJNI.CDocumentArray_setitem(SWIGTYPE_p_p_CDocument.getCPtr(ary), index, SWIGTYPE_p_CDocument.getCPtr(value));
    }

    /**
     * Allocates room for nelements compiled-query pointers, returned with the same Java type as a
     * single expression cell, so the caller tracks which release call applies.
     */
    public static SWIGTYPE_p_p_CCompiledQuery new_Ditto_ExpressionHandleArray(int nelements) {
        long cPtr = dittoffiJNI.new_Ditto_ExpressionHandleArray(nelements);
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_CCompiledQuery(cPtr, false);
    }

    /**
     * Releases the array only; each compiled query in it still takes ditto_query_free.
     */
    public static void delete_Ditto_ExpressionHandleArray(SWIGTYPE_p_p_CCompiledQuery ary) {
        dittoffiJNI.delete_Ditto_ExpressionHandleArray(SWIGTYPE_p_p_CCompiledQuery.getCPtr(ary));
    }

    /**
     * Reads slot index, unchecked in Java; valid indices run from 0 to nelements minus 1, and a
     * zero slot becomes null.
     */
    public static SWIGTYPE_p_CCompiledQuery Ditto_ExpressionHandleArray_getitem(SWIGTYPE_p_p_CCompiledQuery ary, int index) {
        long cPtr = dittoffiJNI.Ditto_ExpressionHandleArray_getitem(SWIGTYPE_p_p_CCompiledQuery.getCPtr(ary), index);
        return (cPtr == 0) ? null : new SWIGTYPE_p_CCompiledQuery(cPtr, false);
    }

    /**
     * Writes value's address into slot index, overwriting whatever was there.
     */
    public static void Ditto_ExpressionHandleArray_setitem(SWIGTYPE_p_p_CCompiledQuery ary, int index, SWIGTYPE_p_CCompiledQuery value) {
        dittoffiJNI.Ditto_ExpressionHandleArray_setitem(SWIGTYPE_p_p_CCompiledQuery.getCPtr(ary), index, SWIGTYPE_p_CCompiledQuery.getCPtr(value));
    }

    /**
     * First step of setup: builds an uninitialized instance for working_dir. A null result means
     * the native side returned address 0, and none of the ditto_make_* calls can proceed without
     * this object.
     */
    public static SWIGTYPE_p_UninitializedDitto uninitialized_ditto_make(String working_dir) {
        long cPtr = dittoffiJNI.uninitialized_ditto_make(working_dir);
        return (cPtr == 0) ? null : new SWIGTYPE_p_UninitializedDitto(cPtr, false);
    }

    /**
     * The site id read here has the long type that ditto_make_development and
     * ditto_make_shared_key take as their site_id.
     */
    public static long uninitialized_ditto_get_site_id(SWIGTYPE_p_UninitializedDitto uninit_ditto) {
        return dittoffiJNI.uninitialized_ditto_get_site_id(SWIGTYPE_p_UninitializedDitto.getCPtr(uninit_ditto));
    }

    /**
     * Completes setup from the uninitialized instance with an explicit site id and app id; the
     * returned SWIGTYPE_p_Ditto, or null on address 0, is the receiver for most calls below.
     */
    public static SWIGTYPE_p_Ditto ditto_make_development(SWIGTYPE_p_UninitializedDitto uninit_ditto, long site_id, String app_id) {
        long cPtr = dittoffiJNI.ditto_make_development(SWIGTYPE_p_UninitializedDitto.getCPtr(uninit_ditto), site_id, app_id);
        return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto(cPtr, false);
    }

    /**
     * Same as ditto_make_development with an extra shared_key string passed through unchanged.
     */
    public static SWIGTYPE_p_Ditto ditto_make_shared_key(SWIGTYPE_p_UninitializedDitto uninit_ditto, long site_id, String app_id, String shared_key) {
        long cPtr = dittoffiJNI.ditto_make_shared_key(SWIGTYPE_p_UninitializedDitto.getCPtr(uninit_ditto), site_id, app_id, shared_key);
        return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto(cPtr, false);
    }

    /**
     * Completes setup with only an app id; unlike the other two make calls it takes no site_id.
     */
    public static SWIGTYPE_p_Ditto ditto_make_production(SWIGTYPE_p_UninitializedDitto uninit_ditto, String app_id) {
        long cPtr = dittoffiJNI.ditto_make_production(SWIGTYPE_p_UninitializedDitto.getCPtr(uninit_ditto), app_id);
        return (cPtr == 0) ? null : new SWIGTYPE_p_Ditto(cPtr, false);
    }

    /**
     * Ends the instance's lifetime; the wrapper still holds its address afterwards, so every call
     * that would take it must stop first.
     */
    public static void ditto_free(SWIGTYPE_p_Ditto ditto) {
        dittoffiJNI.ditto_free(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Counterpart of ditto_add_mdns_advertiser, taking only the instance.
     */
    public static void ditto_remove_mdns_advertiser(SWIGTYPE_p_Ditto ditto) {
        dittoffiJNI.ditto_remove_mdns_advertiser(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Takes only the instance; no callback argument is needed to clear.
     */
    public static void ditto_clear_status_callbacks(SWIGTYPE_p_Ditto ditto) {
        dittoffiJNI.ditto_clear_status_callbacks(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Returns a native int status; the Java side passes it on without interpreting it.
     */
    public static int ditto_clear_site_id(SWIGTYPE_p_Ditto ditto) {
        return dittoffiJNI.ditto_clear_site_id(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Takes the same collection-name and query pair as ditto_add_subscription; both strings cross
     * unchanged.
     */
    public static void ditto_remove_subscription(SWIGTYPE_p_Ditto ditto, String coll_name, String query) {
        dittoffiJNI.ditto_remove_subscription(SWIGTYPE_p_Ditto.getCPtr(ditto), coll_name, query);
    }

    /**
     * The strings are passed as is, with no Java-side parsing of query.
     */
    public static void ditto_add_subscription(SWIGTYPE_p_Ditto ditto, String coll_name, String query) {
        dittoffiJNI.ditto_add_subscription(SWIGTYPE_p_Ditto.getCPtr(ditto), coll_name, query);
    }

    /**
     * Returns a transport handle that must later go to static_tcp_client_free_handle; null means
     * address 0 came back.
     */
    public static SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent ditto_add_static_tcp_client(SWIGTYPE_p_Ditto ditto, String address) {
        long cPtr = dittoffiJNI.ditto_add_static_tcp_client(SWIGTYPE_p_Ditto.getCPtr(ditto), address);
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent(cPtr, false);
    }

    /**
     * Returns a handle to be released with websocket_client_free_handle; null means address 0 came
     * back.
     */
    public static SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent ditto_add_websocket_client(SWIGTYPE_p_Ditto ditto, String address) {
        long cPtr = dittoffiJNI.ditto_add_websocket_client(SWIGTYPE_p_Ditto.getCPtr(ditto), address);
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent(cPtr, false);
    }

    /**
     * bind is passed as a plain string; the int result is returned unchanged.
     */
    public static int ditto_start_tcp_server(SWIGTYPE_p_Ditto ditto, String bind) {
        return dittoffiJNI.ditto_start_tcp_server(SWIGTYPE_p_Ditto.getCPtr(ditto), bind);
    }

    /**
     * enable_websocket is converted with swigValue before the native call, so a null mode throws
     * NullPointerException in Java and the server is never asked to start.
     */
    public static int ditto_start_http_server(SWIGTYPE_p_Ditto ditto, String bind, String static_path, WebSocketMode_t enable_websocket, String tls_certificates_path, String tls_key_path) {
        return dittoffiJNI.ditto_start_http_server(SWIGTYPE_p_Ditto.getCPtr(ditto), bind, static_path, enable_websocket.swigValue(), tls_certificates_path, tls_key_path);
    }

    /**
     * Takes only the instance, as the start call's server is identified through it.
     */
    public static int ditto_stop_tcp_server(SWIGTYPE_p_Ditto ditto) {
        return dittoffiJNI.ditto_stop_tcp_server(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Returns nothing, so any failure cannot surface through this wrapper's result.
     */
    public static void ditto_invalidate_tcp_listeners(SWIGTYPE_p_Ditto ditto) {
        dittoffiJNI.ditto_invalidate_tcp_listeners(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Returns the listen address as a Java String.
     */
    public static String ditto_tcp_server_listen_addr(SWIGTYPE_p_Ditto ditto) {
        return dittoffiJNI.ditto_tcp_server_listen_addr(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * MdnsClientCallbacks_t is a proxy and goes over with both address and object; ctx, ctx_retain
     * and ctx_free go only as addresses, so those function pointers must already exist natively.
     * The returned handle is the receiver for the mdns_platform_* and mdns_service_* calls and is
     * released with mdns_client_free_handle.
     */
    public static SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent ditto_add_mdns_transport(SWIGTYPE_p_Ditto ditto, MdnsClientCallbacks_t info, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_free) {
        long cPtr = dittoffiJNI.ditto_add_mdns_transport(SWIGTYPE_p_Ditto.getCPtr(ditto), MdnsClientCallbacks_t.getCPtr(info), info, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_free));
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent(cPtr, false);
    }

    /**
     * Passes callbacks and context the same way as ditto_add_mdns_transport; the handle it returns
     * takes mdns_advertising_state_changed and is released with mdns_server_free_handle.
     */
    public static SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent ditto_add_mdns_advertiser(SWIGTYPE_p_Ditto ditto, MdnsServerCallbacks_t cbs, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_free) {
        long cPtr = dittoffiJNI.ditto_add_mdns_advertiser(SWIGTYPE_p_Ditto.getCPtr(ditto), MdnsServerCallbacks_t.getCPtr(cbs), cbs, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_free));
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent(cPtr, false);
    }

    /**
     * Returns diagnostics as a Java String, produced entirely on the native side.
     */
    public static String ditto_transports_diagnostics(SWIGTYPE_p_Ditto ditto) {
        return dittoffiJNI.ditto_transports_diagnostics(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Returns a Java String; ditto_register_presence_v1_callback takes a callback whose signature
     * includes a const char pointer.
     */
    public static String ditto_presence_v1(SWIGTYPE_p_Ditto ditto) {
        return dittoffiJNI.ditto_presence_v1(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Registers a native function pointer plus a context and its retain and free functions; all
     * four travel as raw addresses and nothing is returned.
     */
    public static void ditto_register_transport_condition_changed_callback(SWIGTYPE_p_Ditto ditto, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_free, SWIGTYPE_p_f_p_void_enum_ConditionSource_enum_TransportCondition__void c_cb) {
        dittoffiJNI.ditto_register_transport_condition_changed_callback(SWIGTYPE_p_Ditto.getCPtr(ditto), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_free), SWIGTYPE_p_f_p_void_enum_ConditionSource_enum_TransportCondition__void.getCPtr(c_cb));
    }

    /**
     * Same registration shape as the transport-condition call, differing only in the callback
     * signature.
     */
    public static void ditto_register_presence_v1_callback(SWIGTYPE_p_Ditto ditto, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_free, SWIGTYPE_p_f_p_void_p_q_const__char__void c_cb) {
        dittoffiJNI.ditto_register_presence_v1_callback(SWIGTYPE_p_Ditto.getCPtr(ditto), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_free), SWIGTYPE_p_f_p_void_p_q_const__char__void.getCPtr(c_cb));
    }

    /**
     * BleClientCallbacks_t crosses as address and object; the returned handle receives the ble_*
     * client events below and is released with ble_client_free_handle.
     */
    public static SWIGTYPE_p_TransportHandle_BleClientPlatformEvent ditto_add_ble_client_transport(SWIGTYPE_p_Ditto ditto, BleClientCallbacks_t info, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_release) {
        long cPtr = dittoffiJNI.ditto_add_ble_client_transport(SWIGTYPE_p_Ditto.getCPtr(ditto), BleClientCallbacks_t.getCPtr(info), info, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_release));
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_BleClientPlatformEvent(cPtr, false);
    }

    /**
     * The returned handle receives ble_advertising_state_changed and the ble_central_* events, and
     * is released with ble_server_free_handle.
     */
    public static SWIGTYPE_p_TransportHandle_BleServerPlatformEvent ditto_add_ble_server_transport(SWIGTYPE_p_Ditto ditto, BleServerCallbacks_t info, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_release) {
        long cPtr = dittoffiJNI.ditto_add_ble_server_transport(SWIGTYPE_p_Ditto.getCPtr(ditto), BleServerCallbacks_t.getCPtr(info), info, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_release));
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_BleServerPlatformEvent(cPtr, false);
    }

    /**
     * The returned handle receives the awdl_client_* events, which identify peers by serviceName
     * strings, and is released with awdl_client_free_handle.
     */
    public static SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent ditto_add_awdl_client_transport(SWIGTYPE_p_Ditto ditto, AwdlClientCallbacks_t info, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_release) {
        long cPtr = dittoffiJNI.ditto_add_awdl_client_transport(SWIGTYPE_p_Ditto.getCPtr(ditto), AwdlClientCallbacks_t.getCPtr(info), info, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_release));
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent(cPtr, false);
    }

    /**
     * The returned handle receives the awdl_server_* events, which identify peers by long platform
     * ids, and is released with awdl_server_free_handle.
     */
    public static SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent ditto_add_awdl_server_transport(SWIGTYPE_p_Ditto ditto, AwdlServerCallbacks_t info, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_release) {
        long cPtr = dittoffiJNI.ditto_add_awdl_server_transport(SWIGTYPE_p_Ditto.getCPtr(ditto), AwdlServerCallbacks_t.getCPtr(info), info, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_release));
        return (cPtr == 0) ? null : new SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent(cPtr, false);
    }

    /**
     * Returns the running instance's site id as a Java long.
     */
    public static long ditto_get_site_id(SWIGTYPE_p_Ditto ditto) {
        return dittoffiJNI.ditto_get_site_id(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * device_name is passed unchanged.
     */
    public static void ditto_set_device_name(SWIGTYPE_p_Ditto ditto, String device_name) {
        dittoffiJNI.ditto_set_device_name(SWIGTYPE_p_Ditto.getCPtr(ditto), device_name);
    }

    /**
     * file_op is converted with swigValue, so a null operation throws NullPointerException before
     * the native call; out_attachment is a proxy passed with its object, and get_id then reads the
     * id bytes from it.
     */
    public static long ditto_new_attachment_from_file(SWIGTYPE_p_Ditto ditto, String source_file, AttachmentFileOperation_t file_op, Attachment_t out_attachment) {
        return dittoffiJNI.ditto_new_attachment_from_file(SWIGTYPE_p_Ditto.getCPtr(ditto), source_file, file_op.swigValue(), Attachment_t.getCPtr(out_attachment), out_attachment);
    }

    /**
     * Returns the path as a Java String; handle is passed only as its address.
     */
    public static String ditto_get_complete_attachment_path(SWIGTYPE_p_Ditto ditto, SWIGTYPE_p_AttachmentHandle handle) {
        return dittoffiJNI.ditto_get_complete_attachment_path(SWIGTYPE_p_Ditto.getCPtr(ditto), SWIGTYPE_p_AttachmentHandle.getCPtr(handle));
    }

    /**
     * Releases an attachment handle; the wrapper must not reach ditto_get_complete_attachment_path
     * afterwards.
     */
    public static void ditto_free_attachment_handle(SWIGTYPE_p_AttachmentHandle handle) {
        dittoffiJNI.ditto_free_attachment_handle(SWIGTYPE_p_AttachmentHandle.getCPtr(handle));
    }

    /**
     * The id bytes go over as a Java array, and out_handle is a pointer-to-handle cell.
     */
    public static int ditto_get_attachment_status(SWIGTYPE_p_Ditto ditto, byte[] id_cbor, SWIGTYPE_p_p_AttachmentHandle out_handle) {
        return dittoffiJNI.ditto_get_attachment_status(SWIGTYPE_p_Ditto.getCPtr(ditto), id_cbor, SWIGTYPE_p_p_AttachmentHandle.getCPtr(out_handle));
    }

    /**
     * Registers completion, progress and deletion callbacks as raw function addresses together
     * with a context and its retain and free functions. The cancel token arrives in
     * out_cancel_token, an unsigned 64-bit cell; reading it with Ditto_U64Handle_value yields the
     * BigInteger that ditto_cancel_resolve_attachment expects.
     */
    public static long ditto_resolve_attachment(SWIGTYPE_p_Ditto ditto, byte[] id_cbor, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_retain, SWIGTYPE_p_f_p_void__void ctx_free, SWIGTYPE_p_unsigned_long_long out_cancel_token, SWIGTYPE_p_f_p_void_p_AttachmentHandle__void on_completed, SWIGTYPE_p_f_p_void_unsigned_long_long_unsigned_long_long__void on_progress, SWIGTYPE_p_f_p_void__void on_deleted) {
        return dittoffiJNI.ditto_resolve_attachment(SWIGTYPE_p_Ditto.getCPtr(ditto), id_cbor, SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_retain), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_free), SWIGTYPE_p_unsigned_long_long.getCPtr(out_cancel_token), SWIGTYPE_p_f_p_void_p_AttachmentHandle__void.getCPtr(on_completed), SWIGTYPE_p_f_p_void_unsigned_long_long_unsigned_long_long__void.getCPtr(on_progress), SWIGTYPE_p_f_p_void__void.getCPtr(on_deleted));
    }

    /**
     * Takes the same id bytes as the resolve call plus the BigInteger token read from its
     * out_cancel_token cell.
     */
    public static long ditto_cancel_resolve_attachment(SWIGTYPE_p_Ditto ditto, byte[] id_cbor, BigInteger cancel_token) {
        return dittoffiJNI.ditto_cancel_resolve_attachment(SWIGTYPE_p_Ditto.getCPtr(ditto), id_cbor, cancel_token);
    }

    /**
     * Needs no instance; the version string comes straight back as a Java String.
     */
    public static String ditto_get_sdk_version() {
        return dittoffiJNI.ditto_get_sdk_version();
    }

    /**
     * Both enum arguments go through swigValue, so a null platform or language throws
     * NullPointerException before the native call.
     */
    public static void ditto_init_sdk_version(Platform_t platform, Language_t language, String semver) {
        dittoffiJNI.ditto_init_sdk_version(platform.swigValue(), language.swigValue(), semver);
    }

    /**
     * Fills a string-vector proxy; names are then read with get_collection_name_at_index, and the
     * vector is released with one of the Vec_char_ptr_t free calls.
     */
    public static int ditto_get_collection_names(SWIGTYPE_p_Ditto ditto, Vec_char_ptr_t out_coll_names) {
        return dittoffiJNI.ditto_get_collection_names(SWIGTYPE_p_Ditto.getCPtr(ditto), Vec_char_ptr_t.getCPtr(out_coll_names), out_coll_names);
    }

    /**
     * collection_names and compiled_queries go over as two separate Java arrays; the hash arrives
     * in an unsigned 64-bit cell read as BigInteger.
     */
    public static int ditto_queries_hash(SWIGTYPE_p_Ditto ditto, String[] collection_names, SWIGTYPE_p_CCompiledQuery[] compiled_queries, SWIGTYPE_p_unsigned_long_long out_hash) {
        return dittoffiJNI.ditto_queries_hash(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_names, compiled_queries, SWIGTYPE_p_unsigned_long_long.getCPtr(out_hash));
    }

    /**
     * Same inputs as ditto_queries_hash, but the result is stored in a string cell read with
     * Ditto_StringHandle_value.
     */
    public static int ditto_queries_hash_mnemonic(SWIGTYPE_p_Ditto ditto, String[] collection_names, SWIGTYPE_p_CCompiledQuery[] compiled_queries, SWIGTYPE_p_p_char out_mnemonic_hash) {
        return dittoffiJNI.ditto_queries_hash_mnemonic(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_names, compiled_queries, SWIGTYPE_p_p_char.getCPtr(out_mnemonic_hash));
    }

    /**
     * Returns the native int result for the given collection name unchanged.
     */
    public static int ditto_collection(SWIGTYPE_p_Ditto ditto, String name) {
        return dittoffiJNI.ditto_collection(SWIGTYPE_p_Ditto.getCPtr(ditto), name);
    }

    /**
     * The new document's id is written through out_id, a string cell from new_Ditto_StringHandle
     * or copy_Ditto_StringHandle.
     */
    public static int ditto_collection_insert(SWIGTYPE_p_Ditto ditto, String name, SWIGTYPE_p_CWriteTransaction maybe_txn, SWIGTYPE_p_CDocument document, SWIGTYPE_p_p_char out_id) {
        return dittoffiJNI.ditto_collection_insert(SWIGTYPE_p_Ditto.getCPtr(ditto), name, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), SWIGTYPE_p_CDocument.getCPtr(document), SWIGTYPE_p_p_char.getCPtr(out_id));
    }

    /**
     * Writes one document back to the named collection, within the given write transaction.
     */
    public static int ditto_collection_update(SWIGTYPE_p_Ditto ditto, String name, SWIGTYPE_p_CWriteTransaction maybe_txn, SWIGTYPE_p_CDocument document) {
        return dittoffiJNI.ditto_collection_update(SWIGTYPE_p_Ditto.getCPtr(ditto), name, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), SWIGTYPE_p_CDocument.getCPtr(document));
    }

    /**
     * Vec_CDocument_ptr_t is a proxy passed with its object; its documents are both input and
     * output of the call.
     */
    public static int ditto_collection_update_multiple(SWIGTYPE_p_Ditto ditto, String name, SWIGTYPE_p_CWriteTransaction maybe_txn, Vec_CDocument_ptr_t inout_docs) {
        return dittoffiJNI.ditto_collection_update_multiple(SWIGTYPE_p_Ditto.getCPtr(ditto), name, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), Vec_CDocument_ptr_t.getCPtr(inout_docs), inout_docs);
    }

    /**
     * The outcome is reported through out_evicted, a bool cell read with Ditto_BoolHandle_value.
     */
    public static int ditto_collection_evict(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CWriteTransaction maybe_txn, String document_id, SWIGTYPE_p_bool out_evicted) {
        return dittoffiJNI.ditto_collection_evict(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), document_id, SWIGTYPE_p_bool.getCPtr(out_evicted));
    }

    /**
     * order_by is a proxy slice passed with its object, limit is an int and offset a long; ids of
     * affected documents are placed in output_doc_ids, a string vector to be freed afterwards.
     */
    public static int ditto_collection_evict_query_str(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CWriteTransaction maybe_txn, String query_str, slice_ref_COrderByParam_t order_by, int limit, long offset, Vec_char_ptr_t output_doc_ids) {
        return dittoffiJNI.ditto_collection_evict_query_str(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), query_str, slice_ref_COrderByParam_t.getCPtr(order_by), order_by, limit, offset, Vec_char_ptr_t.getCPtr(output_doc_ids), output_doc_ids);
    }

    /**
     * Releases a string vector; the proxy object is passed along so it stays reachable during the
     * call.
     */
    public static void ditto_vec_char_ptr_free(Vec_char_ptr_t x) {
        dittoffiJNI.ditto_vec_char_ptr_free(Vec_char_ptr_t.getCPtr(x), x);
    }

    /**
     * Mirrors ditto_collection_evict, reporting through out_removed.
     */
    public static int ditto_collection_remove(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CWriteTransaction maybe_txn, String document_id, SWIGTYPE_p_bool out_removed) {
        return dittoffiJNI.ditto_collection_remove(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), document_id, SWIGTYPE_p_bool.getCPtr(out_removed));
    }

    /**
     * Mirrors ditto_collection_evict_query_str, with matching order_by, limit, offset and
     * id-vector handling.
     */
    public static int ditto_collection_remove_query_str(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CWriteTransaction maybe_txn, String query_str, slice_ref_COrderByParam_t order_by, int limit, long offset, Vec_char_ptr_t output_doc_ids) {
        return dittoffiJNI.ditto_collection_remove_query_str(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), query_str, slice_ref_COrderByParam_t.getCPtr(order_by), order_by, limit, offset, Vec_char_ptr_t.getCPtr(output_doc_ids), output_doc_ids);
    }

    /**
     * Looks a document up by id, optionally inside a read transaction, and stores it through
     * out_doc, a document cell whose value can be null.
     */
    public static int ditto_collection_get(SWIGTYPE_p_Ditto ditto, String name, String id, SWIGTYPE_p_CReadTransaction maybe_txn, SWIGTYPE_p_p_CDocument out_doc) {
        return dittoffiJNI.ditto_collection_get(SWIGTYPE_p_Ditto.getCPtr(ditto), name, id, SWIGTYPE_p_CReadTransaction.getCPtr(maybe_txn), SWIGTYPE_p_p_CDocument.getCPtr(out_doc));
    }

    /**
     * Takes the filter itself, not the cell that held it; compare ditto_query_filter_pointer_free.
     */
    public static void ditto_query_filter_free(SWIGTYPE_p_CQueryFilter query_filter) {
        dittoffiJNI.ditto_query_filter_free(SWIGTYPE_p_CQueryFilter.getCPtr(query_filter));
    }

    /**
     * Called repeatedly on one filter; each call stores the next document through out_doc, so the
     * same cell can be reused between steps once its previous document has been handled.
     */
    public static int ditto_query_filter_next(SWIGTYPE_p_Ditto ditto, SWIGTYPE_p_CQueryFilter query_filter, SWIGTYPE_p_p_CDocument out_doc) {
        return dittoffiJNI.ditto_query_filter_next(SWIGTYPE_p_Ditto.getCPtr(ditto), SWIGTYPE_p_CQueryFilter.getCPtr(query_filter), SWIGTYPE_p_p_CDocument.getCPtr(out_doc));
    }

    /**
     * Fills out_txn, a read-transaction cell; the transaction read from it later takes
     * ditto_read_transaction_free.
     */
    public static int ditto_read_transaction(SWIGTYPE_p_Ditto ditto, SWIGTYPE_p_p_CReadTransaction out_txn) {
        return dittoffiJNI.ditto_read_transaction(SWIGTYPE_p_Ditto.getCPtr(ditto), SWIGTYPE_p_p_CReadTransaction.getCPtr(out_txn));
    }

    /**
     * Unlike the query-string calls, ordering arrives as a Java array of COrderDefinition_t and
     * the query is already compiled; the resulting filter is stored in out_query_filter.
     */
    public static int ditto_read_transaction_query(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CReadTransaction txn, SWIGTYPE_p_CCompiledQuery compiled_query, COrderDefinition_t[] order_by, int limit, long offset, SWIGTYPE_p_p_CQueryFilter out_query_filter) {
        return dittoffiJNI.ditto_read_transaction_query(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CReadTransaction.getCPtr(txn), SWIGTYPE_p_CCompiledQuery.getCPtr(compiled_query), order_by, limit, offset, SWIGTYPE_p_p_CQueryFilter.getCPtr(out_query_filter));
    }

    /**
     * Runs a query string and fills output_docs, a document vector later released with
     * ditto_vec_documents_free or ditto_free_documents.
     */
    public static int ditto_collection_exec_query_str(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CWriteTransaction maybe_txn, String query_str, slice_ref_COrderByParam_t order_by, int limit, long offset, Vec_CDocument_ptr_t output_docs) {
        return dittoffiJNI.ditto_collection_exec_query_str(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CWriteTransaction.getCPtr(maybe_txn), query_str, slice_ref_COrderByParam_t.getCPtr(order_by), order_by, limit, offset, Vec_CDocument_ptr_t.getCPtr(output_docs), output_docs);
    }

    /**
     * Releases a read transaction; the cell it came from still needs
     * delete_Ditto_ReadTransactionHandle.
     */
    public static void ditto_read_transaction_free(SWIGTYPE_p_CReadTransaction txn) {
        dittoffiJNI.ditto_read_transaction_free(SWIGTYPE_p_CReadTransaction.getCPtr(txn));
    }

    /**
     * Fills out_txn with a new write transaction, which ends through commit or rollback.
     */
    public static int ditto_write_transaction(SWIGTYPE_p_Ditto ditto, SWIGTYPE_p_p_CWriteTransaction out_txn) {
        return dittoffiJNI.ditto_write_transaction(SWIGTYPE_p_Ditto.getCPtr(ditto), SWIGTYPE_p_p_CWriteTransaction.getCPtr(out_txn));
    }

    /**
     * Commits the transaction with the instance as receiver; the int result is passed through
     * unchanged.
     */
    public static int ditto_write_transaction_commit(SWIGTYPE_p_Ditto ditto, SWIGTYPE_p_CWriteTransaction txn) {
        return dittoffiJNI.ditto_write_transaction_commit(SWIGTYPE_p_Ditto.getCPtr(ditto), SWIGTYPE_p_CWriteTransaction.getCPtr(txn));
    }

    /**
     * Same arguments as ditto_read_transaction_query except that the transaction is a write
     * transaction.
     */
    public static int ditto_write_transaction_query(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CWriteTransaction txn, SWIGTYPE_p_CCompiledQuery compiled_query, COrderDefinition_t[] order_by, int limit, long offset, SWIGTYPE_p_p_CQueryFilter out_query_filter) {
        return dittoffiJNI.ditto_write_transaction_query(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CWriteTransaction.getCPtr(txn), SWIGTYPE_p_CCompiledQuery.getCPtr(compiled_query), order_by, limit, offset, SWIGTYPE_p_p_CQueryFilter.getCPtr(out_query_filter));
    }

    /**
     * Releases a write transaction; its cell is released separately.
     */
    public static void ditto_write_transaction_free(SWIGTYPE_p_CWriteTransaction txn) {
        dittoffiJNI.ditto_write_transaction_free(SWIGTYPE_p_CWriteTransaction.getCPtr(txn));
    }

    /**
     * Takes only the transaction, with no instance argument, unlike
     * ditto_write_transaction_commit.
     */
    public static void ditto_write_transaction_rollback(SWIGTYPE_p_CWriteTransaction txn) {
        dittoffiJNI.ditto_write_transaction_rollback(SWIGTYPE_p_CWriteTransaction.getCPtr(txn));
    }

    /**
     * Reports a peer to the AWDL server handle by its long platform id.
     */
    public static void awdl_server_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long peersPlatformID) {
        dittoffiJNI.awdl_server_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), peersPlatformID);
    }

    /**
     * Counterpart of the appeared event, keyed by the same platform id.
     */
    public static void awdl_server_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long peersPlatformID) {
        dittoffiJNI.awdl_server_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), peersPlatformID);
    }

    /**
     * Both enums pass through swigValue; a null state or condition throws before the native call.
     */
    public static void awdl_server_advertising_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, OnlineState_t state, TransportCondition_t condition) {
        dittoffiJNI.awdl_server_advertising_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
    }

    /**
     * Signals that sending to platformID may proceed.
     */
    public static void awdl_server_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long platformID) {
        dittoffiJNI.awdl_server_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), platformID);
    }

    /**
     * ConnectState_t is converted with swigValue before crossing.
     */
    public static void awdl_server_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long peersPlatformID, ConnectState_t state) {
        dittoffiJNI.awdl_server_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), peersPlatformID, state.swigValue());
    }

    /**
     * Notifies the handle that data from the given peer is ready to be read.
     */
    public static void awdl_server_data_available(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle, long peersPlatformID) {
        dittoffiJNI.awdl_server_data_available(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle), peersPlatformID);
    }

    /**
     * Releases the AWDL server handle; no further awdl_server_* call may use it.
     */
    public static void awdl_server_free_handle(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent handle) {
        dittoffiJNI.awdl_server_free_handle(SWIGTYPE_p_TransportHandle_AwdlServerPlatformEvent.getCPtr(handle));
    }

    /**
     * Reports an mDNS peer by its service name string.
     */
    public static void mdns_platform_peer_appeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String serviceName) {
        dittoffiJNI.mdns_platform_peer_appeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), serviceName);
    }

    /**
     * Counterpart of mdns_platform_peer_appeared for the same service name.
     */
    public static void mdns_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String serviceName) {
        dittoffiJNI.mdns_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), serviceName);
    }

    /**
     * Both enums go through swigValue, so null values throw NullPointerException in Java.
     */
    public static void mdns_scanning_state_changed(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, OnlineState_t state, TransportCondition_t condition) {
        dittoffiJNI.mdns_scanning_state_changed(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
    }

    /**
     * Supplies host name and int port for a service name announced earlier.
     */
    public static void mdns_service_did_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String serviceName, String hostName, int port) {
        dittoffiJNI.mdns_service_did_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), serviceName, hostName, port);
    }

    /**
     * Reports the failure case of resolving a service name.
     */
    public static void mdns_service_did_not_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle, String serviceName) {
        dittoffiJNI.mdns_service_did_not_resolve(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle), serviceName);
    }

    /**
     * Releases the mDNS client handle returned by ditto_add_mdns_transport.
     */
    public static void mdns_client_free_handle(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent handle) {
        dittoffiJNI.mdns_client_free_handle(SWIGTYPE_p_TransportHandle_MdnsClientPlatformEvent.getCPtr(handle));
    }

    /**
     * Builds a document from CBOR bytes, a collection id and a site id, storing it through
     * out_doc; it is later released with ditto_document_free.
     */
    public static int ditto_document_new_cbor(byte[] cbor, String collection_id, long site_id, SWIGTYPE_p_p_CDocument out_doc) {
        return dittoffiJNI.ditto_document_new_cbor(cbor, collection_id, site_id, SWIGTYPE_p_p_CDocument.getCPtr(out_doc));
    }

    /**
     * Same as ditto_document_new_cbor with an extra long timestamp passed unchanged.
     */
    public static int ditto_document_new_cbor_with_timestamp(byte[] cbor, String collection_id, long site_id, long timestamp, SWIGTYPE_p_p_CDocument out_doc) {
        return dittoffiJNI.ditto_document_new_cbor_with_timestamp(cbor, collection_id, site_id, timestamp, SWIGTYPE_p_p_CDocument.getCPtr(out_doc));
    }

    /**
     * Returns the document's id as a Java String.
     */
    public static String ditto_document_id(SWIGTYPE_p_CDocument document) {
        return dittoffiJNI.ditto_document_id(SWIGTYPE_p_CDocument.getCPtr(document));
    }

    /**
     * Returns a JSON rendering as a Java String.
     */
    public static String ditto_document_json(SWIGTYPE_p_CDocument document) {
        return dittoffiJNI.ditto_document_json(SWIGTYPE_p_CDocument.getCPtr(document));
    }

    /**
     * Returns the whole document as CBOR in a Java byte array.
     */
    public static byte[] ditto_document_cbor(SWIGTYPE_p_CDocument document) {
        return dittoffiJNI.ditto_document_cbor(SWIGTYPE_p_CDocument.getCPtr(document));
    }

    /**
     * counter_key_json is a JSON string naming the key; the result is an int status.
     */
    public static int ditto_document_replace_with_counter(SWIGTYPE_p_CDocument document, String counter_key_json) {
        return dittoffiJNI.ditto_document_replace_with_counter(SWIGTYPE_p_CDocument.getCPtr(document), counter_key_json);
    }

    /**
     * Same as ditto_document_replace_with_counter with an explicit wall_time_ms value.
     */
    public static int ditto_document_replace_with_counter_with_timestamp(SWIGTYPE_p_CDocument document, String counter_key_json, long wall_time_ms) {
        return dittoffiJNI.ditto_document_replace_with_counter_with_timestamp(SWIGTYPE_p_CDocument.getCPtr(document), counter_key_json, wall_time_ms);
    }

    /**
     * several_of_one is a double, so fractional amounts cross unchanged.
     */
    public static int ditto_document_increment_counter(SWIGTYPE_p_CDocument document, String counter_key_json, double several_of_one) {
        return dittoffiJNI.ditto_document_increment_counter(SWIGTYPE_p_CDocument.getCPtr(document), counter_key_json, several_of_one);
    }

    /**
     * create_missing is passed through to control whether absent path segments are created.
     */
    public static int ditto_document_set_cbor(SWIGTYPE_p_CDocument document, String json_pointer_key, byte[] cbor, boolean create_missing) {
        return dittoffiJNI.ditto_document_set_cbor(SWIGTYPE_p_CDocument.getCPtr(document), json_pointer_key, cbor, create_missing);
    }

    /**
     * Adds wall_time_ms to the ditto_document_set_cbor arguments.
     */
    public static int ditto_document_set_cbor_with_timestamp(SWIGTYPE_p_CDocument document, String json_pointer_key, byte[] cbor, boolean create_missing, long wall_time_ms) {
        return dittoffiJNI.ditto_document_set_cbor_with_timestamp(SWIGTYPE_p_CDocument.getCPtr(document), json_pointer_key, cbor, create_missing, wall_time_ms);
    }

    /**
     * Removes the value at pointer and returns an int status.
     */
    public static int ditto_document_remove(SWIGTYPE_p_CDocument document, String pointer) {
        return dittoffiJNI.ditto_document_remove(SWIGTYPE_p_CDocument.getCPtr(document), pointer);
    }

    /**
     * Inserts CBOR bytes at pointer.
     */
    public static int ditto_document_insert_cbor(SWIGTYPE_p_CDocument document, String pointer, byte[] cbor) {
        return dittoffiJNI.ditto_document_insert_cbor(SWIGTYPE_p_CDocument.getCPtr(document), pointer, cbor);
    }

    /**
     * Pushes CBOR bytes at pointer.
     */
    public static int ditto_document_push_cbor(SWIGTYPE_p_CDocument document, String pointer, byte[] cbor) {
        return dittoffiJNI.ditto_document_push_cbor(SWIGTYPE_p_CDocument.getCPtr(document), pointer, cbor);
    }

    /**
     * The popped value lands in out, a byte-slice proxy from new_Ditto_CBOR, read with
     * JavaOf_slice_boxed_uint8_t and released with delete_Ditto_CBOR.
     */
    public static int ditto_document_pop_cbor(SWIGTYPE_p_CDocument document, String pointer, slice_boxed_uint8_t out) {
        return dittoffiJNI.ditto_document_pop_cbor(SWIGTYPE_p_CDocument.getCPtr(document), pointer, slice_boxed_uint8_t.getCPtr(out), out);
    }

    /**
     * Applies CBOR bytes to the whole document, with create_missing passed through.
     */
    public static int ditto_document_update(SWIGTYPE_p_CDocument document, byte[] cbor, boolean create_missing) {
        return dittoffiJNI.ditto_document_update(SWIGTYPE_p_CDocument.getCPtr(document), cbor, create_missing);
    }

    /**
     * Returns the CBOR at pointer as a Java byte array.
     */
    public static byte[] ditto_document_get_cbor(SWIGTYPE_p_CDocument document, String pointer) {
        return dittoffiJNI.ditto_document_get_cbor(SWIGTYPE_p_CDocument.getCPtr(document), pointer);
    }

    /**
     * Releases a document; any cell or array slot still holding its address must not be read and
     * used afterwards.
     */
    public static void ditto_document_free(SWIGTYPE_p_CDocument document) {
        dittoffiJNI.ditto_document_free(SWIGTYPE_p_CDocument.getCPtr(document));
    }

    /**
     * The callback is a native function address; a Java lambda cannot be passed here.
     */
    public static void ditto_logger_set_custom_log_cb(SWIGTYPE_p_f_enum_CLogLevel_p_q_const__char__void cb) {
        dittoffiJNI.ditto_logger_set_custom_log_cb(SWIGTYPE_p_f_enum_CLogLevel_p_q_const__char__void.getCPtr(cb));
    }

    /**
     * Returns a byte result from the native side, unchanged.
     */
    public static byte ditto_logger_set_log_file(String dir) {
        return dittoffiJNI.ditto_logger_set_log_file(dir);
    }

    /**
     * Takes no arguments and returns nothing.
     */
    public static void ditto_logger_init() {
        dittoffiJNI.ditto_logger_init();
    }

    /**
     * Setter paired with ditto_logger_enabled_get.
     */
    public static void ditto_logger_enabled(boolean enabled) {
        dittoffiJNI.ditto_logger_enabled(enabled);
    }

    /**
     * Reads the flag set by ditto_logger_enabled.
     */
    public static boolean ditto_logger_enabled_get() {
        return dittoffiJNI.ditto_logger_enabled_get();
    }

    /**
     * Setter paired with ditto_logger_emoji_headings_enabled_get.
     */
    public static void ditto_logger_emoji_headings_enabled(boolean enabled) {
        dittoffiJNI.ditto_logger_emoji_headings_enabled(enabled);
    }

    /**
     * Reads the flag set by ditto_logger_emoji_headings_enabled.
     */
    public static boolean ditto_logger_emoji_headings_enabled_get() {
        return dittoffiJNI.ditto_logger_emoji_headings_enabled_get();
    }

    /**
     * The level crosses as its swigValue int, so a null level throws NullPointerException.
     */
    public static void ditto_logger_minimum_log_level(CLogLevel_t minimum_log_level) {
        dittoffiJNI.ditto_logger_minimum_log_level(minimum_log_level.swigValue());
    }

    /**
     * Converts the native int back with CLogLevel_t.swigToEnum, the inverse of the setter's
     * swigValue.
     */
    public static CLogLevel_t ditto_logger_minimum_log_level_get() {
        return CLogLevel_t.swigToEnum(dittoffiJNI.ditto_logger_minimum_log_level_get());
    }

    /**
     * level goes through swigValue and message is passed unchanged.
     */
    public static void ditto_log(CLogLevel_t level, String message) {
        dittoffiJNI.ditto_log(level.swigValue(), message);
    }

    /**
     * Creates an empty string-vector proxy with false as its second constructor argument; release
     * it with free_c_string_vec.
     */
    public static Vec_char_ptr_t new_c_string_vec() {
        long cPtr = dittoffiJNI.new_c_string_vec();
        return (cPtr == 0) ? null : new Vec_char_ptr_t(cPtr, false);
    }

    /**
     * Passes the proxy object with its address, so it remains reachable until the release has
     * returned.
     */
    public static void free_c_string_vec(Vec_char_ptr_t strings) {
        dittoffiJNI.free_c_string_vec(Vec_char_ptr_t.getCPtr(strings), strings);
    }

    /**
     * The AWDL client identifies peers by service name strings, unlike the AWDL server's long
     * platform ids.
     */
    public static void awdl_client_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String serviceName) {
        dittoffiJNI.awdl_client_platform_peer_appeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), serviceName);
    }

    /**
     * Counterpart of awdl_client_platform_peer_appeared for the same service name.
     */
    public static void awdl_client_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String serviceName) {
        dittoffiJNI.awdl_client_platform_peer_disappeared(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), serviceName);
    }

    /**
     * Both enums go through swigValue before the native call.
     */
    public static void awdl_client_scanning_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, OnlineState_t state, TransportCondition_t condition) {
        dittoffiJNI.awdl_client_scanning_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
    }

    /**
     * Signals that sending to serviceName may proceed.
     */
    public static void awdl_client_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String serviceName) {
        dittoffiJNI.awdl_client_ready_to_send(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), serviceName);
    }

    /**
     * ConnectState_t is converted with swigValue.
     */
    public static void awdl_client_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String serviceName, ConnectState_t state) {
        dittoffiJNI.awdl_client_connect_state_changed(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), serviceName, state.swigValue());
    }

    /**
     * Notifies the handle that data from serviceName is ready to be read.
     */
    public static void awdl_client_data_available(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle, String serviceName) {
        dittoffiJNI.awdl_client_data_available(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle), serviceName);
    }

    /**
     * Releases the handle returned by ditto_add_awdl_client_transport.
     */
    public static void awdl_client_free_handle(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent handle) {
        dittoffiJNI.awdl_client_free_handle(SWIGTYPE_p_TransportHandle_AwdlClientPlatformEvent.getCPtr(handle));
    }

    /**
     * Releases a document vector, passing the proxy along with its address.
     */
    public static void ditto_vec_documents_free(Vec_CDocument_ptr_t vec) {
        dittoffiJNI.ditto_vec_documents_free(Vec_CDocument_ptr_t.getCPtr(vec), vec);
    }

    /**
     * Releases a Vec_size_t, passing the proxy with its address.
     */
    public static void ditto_vec_usizes_free(Vec_size_t vec) {
        dittoffiJNI.ditto_vec_usizes_free(Vec_size_t.getCPtr(vec), vec);
    }

    /**
     * Takes the same vector type as ditto_vec_documents_free.
     */
    public static void ditto_free_documents(Vec_CDocument_ptr_t docs) {
        dittoffiJNI.ditto_free_documents(Vec_CDocument_ptr_t.getCPtr(docs), docs);
    }

    /**
     * Releases a boxed size_t slice through its proxy.
     */
    public static void ditto_free_indices(slice_boxed_size_t indices) {
        dittoffiJNI.ditto_free_indices(slice_boxed_size_t.getCPtr(indices), indices);
    }

    /**
     * Registers a live query over a compiled query with array ordering, limit, offset and
     * availability. The id arrives in out_id, a long long cell; the callback, context and its
     * retain and free functions go as raw addresses, and availability throws NullPointerException
     * if null.
     */
    public static int ditto_live_query_register(SWIGTYPE_p_Ditto ditto, String collection_id, SWIGTYPE_p_CCompiledQuery compiled_query, COrderDefinition_t[] order_by, int limit, long offset, LiveQueryAvailability_t availability, SWIGTYPE_p_long_long out_id, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_rc, SWIGTYPE_p_f_p_void__void ctx_free, SWIGTYPE_p_f_p_void_c_cb_params_t__void c_cb) {
        return dittoffiJNI.ditto_live_query_register(SWIGTYPE_p_Ditto.getCPtr(ditto), collection_id, SWIGTYPE_p_CCompiledQuery.getCPtr(compiled_query), order_by, limit, offset, availability.swigValue(), SWIGTYPE_p_long_long.getCPtr(out_id), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_rc), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_free), SWIGTYPE_p_f_p_void_c_cb_params_t__void.getCPtr(c_cb));
    }

    /**
     * Takes the long id read from the out_id cell of a register call.
     */
    public static int ditto_live_query_start(SWIGTYPE_p_Ditto ditto, long id) {
        return dittoffiJNI.ditto_live_query_start(SWIGTYPE_p_Ditto.getCPtr(ditto), id);
    }

    /**
     * Same as ditto_live_query_register but with the query as a string and ordering as a proxy
     * slice passed with its object.
     */
    public static int ditto_live_query_register_str(SWIGTYPE_p_Ditto ditto, String coll, String query, slice_ref_COrderByParam_t maybe_order_by, int limit, long offset, LiveQueryAvailability_t availability, SWIGTYPE_p_long_long out_id, SWIGTYPE_p_void ctx, SWIGTYPE_p_f_p_void__void ctx_rc, SWIGTYPE_p_f_p_void__void ctx_free, SWIGTYPE_p_f_p_void_c_cb_params_t__void c_cb) {
        return dittoffiJNI.ditto_live_query_register_str(SWIGTYPE_p_Ditto.getCPtr(ditto), coll, query, slice_ref_COrderByParam_t.getCPtr(maybe_order_by), maybe_order_by, limit, offset, availability.swigValue(), SWIGTYPE_p_long_long.getCPtr(out_id), SWIGTYPE_p_void.getCPtr(ctx), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_rc), SWIGTYPE_p_f_p_void__void.getCPtr(ctx_free), SWIGTYPE_p_f_p_void_c_cb_params_t__void.getCPtr(c_cb));
    }

    /**
     * Stops every live query of the instance without needing their ids.
     */
    public static void ditto_stop_all_live_queries(SWIGTYPE_p_Ditto ditto) {
        dittoffiJNI.ditto_stop_all_live_queries(SWIGTYPE_p_Ditto.getCPtr(ditto));
    }

    /**
     * Stops one live query by the id its register call stored.
     */
    public static void ditto_live_query_stop(SWIGTYPE_p_Ditto ditto, long id) {
        dittoffiJNI.ditto_live_query_stop(SWIGTYPE_p_Ditto.getCPtr(ditto), id);
    }

    /**
     * Uses the same long id as ditto_live_query_start.
     */
    public static void ditto_live_query_signal_available_next(SWIGTYPE_p_Ditto ditto, long id) {
        dittoffiJNI.ditto_live_query_signal_available_next(SWIGTYPE_p_Ditto.getCPtr(ditto), id);
    }

    /**
     * Stores the compiled query in a cell from new_Ditto_ExpressionHandle and maps the native int
     * result to a QueryCompileResult_t with swigToEnum.
     */
    public static QueryCompileResult_t ditto_query_compile(String query, SWIGTYPE_p_p_CCompiledQuery out_compiled_query) {
        return QueryCompileResult_t.swigToEnum(dittoffiJNI.ditto_query_compile(query, SWIGTYPE_p_p_CCompiledQuery.getCPtr(out_compiled_query)));
    }

    /**
     * Same shape as ditto_query_compile for the other query syntax.
     */
    public static QueryCompileResult_t ditto_query_jmespath_compile(String query, SWIGTYPE_p_p_CCompiledQuery out_compiled_query) {
        return QueryCompileResult_t.swigToEnum(dittoffiJNI.ditto_query_jmespath_compile(query, SWIGTYPE_p_p_CCompiledQuery.getCPtr(out_compiled_query)));
    }

    /**
     * Releases a compiled query; cells or array slots still holding it must not be read and used
     * afterwards.
     */
    public static void ditto_query_free(SWIGTYPE_p_CCompiledQuery compiled_query) {
        dittoffiJNI.ditto_query_free(SWIGTYPE_p_CCompiledQuery.getCPtr(compiled_query));
    }

    /**
     * Returns the native error text as a Java String, taking no arguments.
     */
    public static String ditto_error_message() {
        return dittoffiJNI.ditto_error_message();
    }

    /**
     * Same signature as ditto_error_message, returning a Java String.
     */
    public static String ditto_error_message_peek() {
        return dittoffiJNI.ditto_error_message_peek();
    }

    /**
     * Passes data only as an address and returns nothing.
     */
    public static void ditto_callback_nop(SWIGTYPE_p_void data) {
        dittoffiJNI.ditto_callback_nop(SWIGTYPE_p_void.getCPtr(data));
    }

    /**
     * Takes an error code, text and data address, and returns nothing.
     */
    public static void ditto_callback_err_nop(int code, String error, SWIGTYPE_p_void data) {
        dittoffiJNI.ditto_callback_err_nop(code, error, SWIGTYPE_p_void.getCPtr(data));
    }

    /**
     * Takes a Java String, not a pointer wrapper.
     */
    public static void ditto_c_string_free(String ptr_) {
        dittoffiJNI.ditto_c_string_free(ptr_);
    }

    /**
     * Takes a Java byte array, not a pointer wrapper.
     */
    public static void ditto_c_bytes_free(byte[] ptr) {
        dittoffiJNI.ditto_c_bytes_free(ptr);
    }

    /**
     * Reports advertising state to the handle from ditto_add_mdns_advertiser; both enums go
     * through swigValue.
     */
    public static void mdns_advertising_state_changed(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent handle, OnlineState_t state, TransportCondition_t condition) {
        dittoffiJNI.mdns_advertising_state_changed(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
    }

    /**
     * Releases the mDNS server handle.
     */
    public static void mdns_server_free_handle(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent handle) {
        dittoffiJNI.mdns_server_free_handle(SWIGTYPE_p_TransportHandle_MdnsServerPlatformEvent.getCPtr(handle));
    }

    /**
     * Stores an etag through out_etag, a string cell, and maps the native int to
     * LicenseVerificationResult_t with swigToEnum.
     */
    public static LicenseVerificationResult_t verify_license(String license, SWIGTYPE_p_p_char out_etag) {
        return LicenseVerificationResult_t.swigToEnum(dittoffiJNI.verify_license(license, SWIGTYPE_p_p_char.getCPtr(out_etag)));
    }

    /**
     * peripheral_uuid is a proxy passed with its object; local_name is a byte array and rssi a
     * float.
     */
    public static void ble_advertisement_heard(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, uint8_16_array_t peripheral_uuid, byte[] local_name, float rssi) {
        dittoffiJNI.ble_advertisement_heard(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(peripheral_uuid), peripheral_uuid, local_name, rssi);
    }

    /**
     * Both enums go through swigValue; a null argument throws before the call.
     */
    public static void ble_scanning_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, OnlineState_t state, TransportCondition_t cond) {
        dittoffiJNI.ble_scanning_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), state.swigValue(), cond.swigValue());
    }

    /**
     * Reports a new mtu, passed as a long, for the peripheral identified by uuid.
     */
    public static void ble_peripheral_mtu_updated(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, uint8_16_array_t uuid, long mtu) {
        dittoffiJNI.ble_peripheral_mtu_updated(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(uuid), uuid, mtu);
    }

    /**
     * ConnectState_t is converted with swigValue.
     */
    public static void ble_connection_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, uint8_16_array_t peripheral_uuid, ConnectState_t state) {
        dittoffiJNI.ble_connection_state_changed(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(peripheral_uuid), peripheral_uuid, state.swigValue());
    }

    /**
     * data_type is converted with swigValue and data is passed as a Java byte array.
     */
    public static void ble_received_from_peripheral(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, uint8_16_array_t peripheral_uuid, BleDataType_t data_type, byte[] data) {
        dittoffiJNI.ble_received_from_peripheral(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(peripheral_uuid), peripheral_uuid, data_type.swigValue(), data);
    }

    /**
     * Identifies the peripheral by its 16-byte uuid proxy.
     */
    public static void ble_peripheral_ready_to_send(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle, uint8_16_array_t uuid) {
        dittoffiJNI.ble_peripheral_ready_to_send(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(uuid), uuid);
    }

    /**
     * Releases the handle returned by ditto_add_ble_client_transport.
     */
    public static void ble_client_free_handle(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent handle) {
        dittoffiJNI.ble_client_free_handle(SWIGTYPE_p_TransportHandle_BleClientPlatformEvent.getCPtr(handle));
    }

    /**
     * Releases the handle returned by ditto_add_websocket_client.
     */
    public static void websocket_client_free_handle(SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent handle) {
        dittoffiJNI.websocket_client_free_handle(SWIGTYPE_p_TransportHandle_WebsocketClientPlatformEvent.getCPtr(handle));
    }

    /**
     * Releases the handle returned by ditto_add_static_tcp_client.
     */
    public static void static_tcp_client_free_handle(SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent handle) {
        dittoffiJNI.static_tcp_client_free_handle(SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent.getCPtr(handle));
    }

    /**
     * Reports advertising state for the BLE server handle; enums go through swigValue.
     */
    public static void ble_advertising_state_changed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, OnlineState_t state, TransportCondition_t condition) {
        dittoffiJNI.ble_advertising_state_changed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), state.swigValue(), condition.swigValue());
    }

    /**
     * Reports a new mtu for a central identified by its uuid proxy.
     */
    public static void ble_central_mtu_updated(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, uint8_16_array_t central_uuid, long mtu) {
        dittoffiJNI.ble_central_mtu_updated(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(central_uuid), central_uuid, mtu);
    }

    /**
     * Same argument shape as ble_received_from_peripheral, for data arriving from a central.
     */
    public static void ble_received_from_central(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, uint8_16_array_t central_uuid, BleDataType_t data_type, byte[] data) {
        dittoffiJNI.ble_received_from_central(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(central_uuid), central_uuid, data_type.swigValue(), data);
    }

    /**
     * Identifies the central by its 16-byte uuid proxy.
     */
    public static void ble_central_unsubscribed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, uint8_16_array_t central_uuid) {
        dittoffiJNI.ble_central_unsubscribed(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(central_uuid), central_uuid);
    }

    /**
     * Signals that sending to central_uuid may proceed.
     */
    public static void ble_central_ready_to_send(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle, uint8_16_array_t central_uuid) {
        dittoffiJNI.ble_central_ready_to_send(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle), uint8_16_array_t.getCPtr(central_uuid), central_uuid);
    }

    /**
     * Releases the handle returned by ditto_add_ble_server_transport; no further ble_central_*
     * call may use it.
     */
    public static void ble_server_free_handle(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent handle) {
        dittoffiJNI.ble_server_free_handle(SWIGTYPE_p_TransportHandle_BleServerPlatformEvent.getCPtr(handle));
    }

}
