/*
 * Compiles a query string through the native layer into the supplied pointer, turning a
 * compile-failed result into a store error that carries the query text, so callers here use the
 * pointer only after this returns.
 */
package live.ditto

import live.ditto.internal.swig.ffi.QueryCompileResult_t
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CCompiledQuery
import live.ditto.internal.swig.ffi.dittoffi

fun compileQuery(queryString: String, queryPtr: SWIGTYPE_p_p_CCompiledQuery) {
    val compileResult = dittoffi.ditto_query_compile(queryString, queryPtr)
    // Only a compile failure is reported; any other result is accepted.
    when (compileResult) {
        QueryCompileResult_t.QUERY_COMPILE_RESULT_SUCCESS -> {}
        QueryCompileResult_t.QUERY_COMPILE_RESULT_COMPILE_FAILED -> throw DittoSyncKitError.storeError(
            DittoSyncKitError.StoreErrorReason.queryCompilationFailed(queryString)
        )
        else -> {}
    }
}
