/*
 * Runs evict, remove and update over the documents a query matches, all in one pattern: compile
 * the query, walk matching documents through a query filter, and make native collection calls
 * inside the caller's write transaction. Evict and remove act on each document during the walk and
 * return the IDs that the native call reports as affected. Update first gathers every matched
 * document, hands them all to a caller closure, then writes each back.
 */
package live.ditto

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader

import live.ditto.internal.swig.ffi.COrderDefinition_t
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CWriteTransaction
import live.ditto.internal.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CQueryFilter
import live.ditto.internal.swig.ffi.dittoffi

class QueryOperator {
    companion object {
        /**
         * Evicts each document matching the query, with ordering, limit and offset passed to the
         * filter, and returns only IDs whose evict call set the removed flag; documents not
         * removed are skipped silently.
         */
        fun evict(
            query: String,
            collectionName: String,
            orderDefinitions: List<COrderDefinition_t>,
            limit: Int,
            offset: Int,
            dittoHandle: SWIGTYPE_p_Ditto,
            writeTxn: SWIGTYPE_p_CWriteTransaction,
        ): List<String> {
            val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
            // compileQuery throws on a compile failure, so an invalid query stops here before any
            // filter is opened or any document is touched.
            compileQuery(query, queryPtr)

            val evictedIDs = mutableListOf<String>()
            val documentPtr = dittoffi.new_Ditto_DocumentHandle()

            // The loop is a do-while, so the body runs once before queryFilterHasMoreResults is
            // first called; that call is also handed documentPtr, which the body reads on the next
            // pass.
            readTransactionQueryFilter(queryPtr, collectionName, orderDefinitions, limit, offset, dittoHandle) { queryFilter: SWIGTYPE_p_p_CQueryFilter ->
                do {
                    // The ?.apply skips a pass when the handle yields no document, so nothing is
                    // evicted or recorded for that pass.
                    dittoffi.Ditto_DocumentHandle_value(documentPtr)?.apply {
                        val documentID = this.getDocumentID()
                        val removed = dittoffi.new_Ditto_BoolHandle()
                        // Every native write goes through wrapLMDB and uses the caller's writeTxn,
                        // so all evictions share the one transaction the caller owns.
                        wrapLMDB {
                            dittoffi.ditto_collection_evict(
                                dittoHandle,
                                collectionName,
                                writeTxn,
                                documentID,
                                removed,
                            )
                        }
                        // The removed flag alone decides inclusion; for example, three matches of
                        // which one reports false yield two IDs.
                        if (dittoffi.Ditto_BoolHandle_value(removed)) {
                            evictedIDs.add(documentID)
                        }
                    }
                } while (queryFilterHasMoreResults(
                        dittoHandle,
                        queryFilter,
                        documentPtr
                    )
                )
            }
            return evictedIDs
        }

        /**
         * Same walk as evict but calls the remove function; the returned list holds only IDs whose
         * removed flag came back true, in walk order.
         */
        fun remove(
            query: String,
            collectionName: String,
            orderDefinitions: List<COrderDefinition_t>,
            limit: Int,
            offset: Int,
            dittoHandle: SWIGTYPE_p_Ditto,
            writeTxn: SWIGTYPE_p_CWriteTransaction,
        ): List<String> {
            val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
            compileQuery(query, queryPtr)

            val removedIDs = mutableListOf<String>()
            val documentPtr = dittoffi.new_Ditto_DocumentHandle()

            readTransactionQueryFilter(queryPtr, collectionName, orderDefinitions, limit, offset, dittoHandle) { queryFilter ->
                do {
                    dittoffi.Ditto_DocumentHandle_value(documentPtr)?.apply {
                        val documentID = this.getDocumentID()
                        val removed = dittoffi.new_Ditto_BoolHandle()
                        wrapLMDB {
                            dittoffi.ditto_collection_remove(
                                dittoHandle,
                                collectionName,
                                writeTxn,
                                documentID,
                                removed,
                            )
                        }
                        if (dittoffi.Ditto_BoolHandle_value(removed)) {
                            removedIDs.add(documentID)
                        }
                    }
                } while (queryFilterHasMoreResults(
                        dittoHandle,
                        queryFilter,
                        documentPtr
                    )
                )
            }
            return removedIDs
        }

        /**
         * Unlike evict and remove, the closure sees every matched document at once, and writes
         * happen only after the filter walk has finished.
         */
        fun update(
            query: String,
            collectionName: String,
            orderDefinitions: List<COrderDefinition_t>,
            limit: Int,
            offset: Int,
            dittoHandle: SWIGTYPE_p_Ditto,
            writeTxn: SWIGTYPE_p_CWriteTransaction,
            objectMapper: ObjectMapper,
            objectReader: ObjectReader,
            closure: (List<DittoMutableDocument>) -> Unit,
        ): Map<String, List<DittoUpdateResult>> {
            val queryPtr = dittoffi.new_Ditto_ExpressionHandle()
            compileQuery(query, queryPtr)

            val results = mutableMapOf<String, List<DittoUpdateResult>>()
            val documentPtr = dittoffi.new_Ditto_DocumentHandle()
            val documents = mutableListOf<DittoMutableDocument>()
            readTransactionQueryFilter(queryPtr, collectionName, orderDefinitions, limit, offset, dittoHandle) { queryFilter ->
                do {
                    dittoffi.Ditto_DocumentHandle_value(documentPtr)?.apply {
                        val document = DittoMutableDocument(
                            this,
                            objectMapper,
                            objectReader
                        )
                        documents.add(document)
                    }
                } while (queryFilterHasMoreResults(
                        dittoHandle,
                        queryFilter,
                        documentPtr
                    )
                )
            }
            // The closure mutates the collected documents, which are then written back one by one.
            closure(documents)
            // Each collected document's docPtr is written back in the caller's writeTxn, in the
            // order the filter produced them.
            documents.forEach {
                wrapLMDB {
                    dittoffi.ditto_collection_update(
                        dittoHandle,
                        collectionName,
                        writeTxn,
                        it.docPtr
                    )
                }
                // Results are keyed by document id, so a repeated id keeps only the results of its
                // last write.
                results[it.id] = it.results
            }
            return results
        }
    }
}
