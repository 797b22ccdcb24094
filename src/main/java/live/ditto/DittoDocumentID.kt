/*
 * Reads a native document's ID string through the native library.
 */
package live.ditto

import live.ditto.internal.swig.ffi.SWIGTYPE_p_CDocument
import live.ditto.internal.swig.ffi.dittoffi

fun getDocumentID(document: SWIGTYPE_p_CDocument): String = dittoffi.ditto_document_id(document)
