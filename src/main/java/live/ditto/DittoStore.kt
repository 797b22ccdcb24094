/*
 * DittoStore gives access to collections, lists collection names, hashes sets of live queries and
 * runs write transactions, all against a native handle taken from the shared DittoHandleWrapper.
 * One CBOR object mapper, built lazily, is passed to each DittoCollection and
 * DittoWriteTransaction it creates, so they encode documents the same way. Native results come
 * back through out-parameters: a holder is allocated, filled by the native call inside wrapLMDB,
 * read, then deleted.
 */
package live.ditto

import com.fasterxml.jackson.core.Version
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.math.BigInteger
import live.ditto.internal.ffi.DittoHandleWrapper
import live.ditto.internal.swig.ffi.SWIGTYPE_p_CWriteTransaction
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_CCompiledQuery
import live.ditto.internal.swig.ffi.SWIGTYPE_p_p_char
import live.ditto.internal.swig.ffi.SWIGTYPE_p_unsigned_long_long
import live.ditto.internal.swig.ffi.dittoffi

class DittoStore internal constructor(
    private val siteID : Long,
    private val dittoHandleWrapper: DittoHandleWrapper
) {
    /**
     * Built once, on first use by collection() or write(). Unknown properties are ignored so that
     * decoding a document with extra fields does not fail.
     */
    private val objectMapper by lazy {
        val cborFactory = CBORFactory()
        val objectMapper = ObjectMapper(cborFactory)
            .registerKotlinModule()

        objectMapper.configure(
            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
            false
        )

        // Registers DittoAttachmentSerializer so that DittoAttachment values inside documents are
        // encoded with it rather than by default bean serialization.
        val dittoModule = SimpleModule("DittoSyncKit", Version(1, 0, 0, null))
        dittoModule.addSerializer(DittoAttachment::class.java, DittoAttachmentSerializer())
        objectMapper.registerModule(dittoModule)

        objectMapper
    }

    fun collection(name: String): DittoCollection {
        // The native call is made before the wrapper is built, and its return value is discarded.
        wrapLMDB { dittoffi.ditto_collection(dittoHandleWrapper.handle!!, name) }
        return DittoCollection(name, siteID, dittoHandleWrapper, objectMapper)
    }

    fun collectionNames(): List<String> {
        // Native string vector filled by ditto_get_collection_names. The second lambda given to
        // wrapLMDB frees it.
        val collectionNames = dittoffi.new_c_string_vec()

        wrapLMDB(
            {
                dittoffi.ditto_get_collection_names(
                    dittoHandleWrapper.handle!!,
                    collectionNames
                )
            },
            { dittoffi.free_c_string_vec(collectionNames) }
        )

        val collNames = mutableListOf<String>()
        var i = 0L
        // Each name is copied into a Kotlin list before the vector is freed below, so freeing must
        // come after the loop. For example, with len 3 the indexes read are 0, 1 and 2.
        while (i < collectionNames.len) {
            val collName = dittoffi.get_collection_name_at_index(
                collectionNames,
                i
            )
            collNames.add(collName)
            i++
        }

        dittoffi.free_c_string_vec(collectionNames)

        return collNames
    }

    /**
     * Each query is compiled into a temporary holder, and its value is taken before the holder is
     * deleted. collectionNames and compiledQueries keep the order of queries, so index i in both
     * arrays describes the same query. The native 64-bit unsigned hash is returned as a
     * BigInteger.
     */
    fun queriesHash(queries: Array<DittoLiveQuery>): BigInteger {
        val collectionNames = queries.map { it.collectionName }.toTypedArray()
        val compiledQueries = queries.map {
            val queryPtr: SWIGTYPE_p_p_CCompiledQuery = dittoffi.new_Ditto_ExpressionHandle()
            compileQuery(it.query, queryPtr)
            val ret = dittoffi.Ditto_ExpressionHandle_value(queryPtr)
            dittoffi.delete_Ditto_ExpressionHandle(queryPtr)
            ret
        }.toTypedArray()

        val hash: SWIGTYPE_p_unsigned_long_long = dittoffi.new_Ditto_U64Handle()
        wrapLMDB(
            {
                dittoffi.ditto_queries_hash(
                    dittoHandleWrapper.handle!!,
                    collectionNames,
                    compiledQueries,
                    hash
                )
            },
            { dittoffi.delete_Ditto_U64Handle(hash) }
        )
        val ret = dittoffi.Ditto_U64Handle_value(hash)
        dittoffi.delete_Ditto_U64Handle(hash)
        return ret
    }

    /**
     * Same steps as queriesHash, except that the result is read from a native string holder.
     */
    fun queriesHashMnemonic(queries: Array<DittoLiveQuery>): String {
        val collectionNames = queries.map { it.collectionName }.toTypedArray()
        val compiledQueries = queries.map {
            val queryPtr: SWIGTYPE_p_p_CCompiledQuery = dittoffi.new_Ditto_ExpressionHandle()
            compileQuery(it.query, queryPtr)
            val ret = dittoffi.Ditto_ExpressionHandle_value(queryPtr)
            dittoffi.delete_Ditto_ExpressionHandle(queryPtr)
            ret
        }.toTypedArray()

        val hash: SWIGTYPE_p_p_char = dittoffi.new_Ditto_StringHandle()
        wrapLMDB(
            {
                dittoffi.ditto_queries_hash_mnemonic(
                    dittoHandleWrapper.handle!!,
                    collectionNames,
                    compiledQueries,
                    hash
                )
            },
            { dittoffi.delete_Ditto_StringHandle(hash) }
        )
        val ret = dittoffi.Ditto_StringHandle_value(hash)
        dittoffi.delete_Ditto_StringHandle(hash)
        return ret
    }

    /**
     * The user block runs against a DittoWriteTransaction that wraps the native transaction. Its
     * collected results are returned as WriteTxnResult once the block finishes.
     */
    fun write(block: (DittoWriteTransaction) -> Unit): List<DittoWriteTransactionResult> {
        val function = { writeTxn: SWIGTYPE_p_CWriteTransaction ->
            val dittoWriteTransaction = DittoWriteTransaction(
                writeTxn,
                dittoHandleWrapper,
                siteID,
                objectMapper
            )
            block(dittoWriteTransaction)

            WriteTxnResult(dittoWriteTransaction.getResults())
        }
        // A null result from commitAndReturn becomes an empty list.
        return commitAndReturn(function, dittoHandleWrapper.handle!!) ?: listOf()
    }

    /**
     * Lets callers pass a DittoWriteTransactionHandler object instead of a lambda.
     */
    fun write(handler: DittoWriteTransactionHandler): List<DittoWriteTransactionResult> {
        return write { handler.write(it) }
    }
}
