/*
 * Status connects native status callbacks and transport diagnostics to the Kotlin API. The native
 * side calls transportConditionDidChange, which converts the source and condition and forwards
 * them to the callback of the DittoSyncKit, if that object is still alive. getTransportDiagnostics
 * fetches a JSON string through the native interface and decodes it with Jackson into
 * TransportDiagnostics. Any decode failure is rethrown as a DittoSyncKit transport error.
 */
package live.ditto

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.io.IOException
import java.lang.ref.WeakReference
import live.ditto.DittoSyncKitError.TransportErrorReason
import live.ditto.internal.swig.ffi.ConditionSource_t
import live.ditto.internal.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.internal.swig.ffi.StatusRust
import live.ditto.internal.swig.ffi.TransportCondition_t
import live.ditto.internal.swig.ffi.dittoffi

/**
 * The DittoSyncKit is held weakly, so this callback object does not keep it reachable; once it has
 * been collected, notifications are dropped.
 */
internal class Status(val ditto: WeakReference<DittoSyncKit>) : StatusRust() {
    /**
     * The mapper is built on the first diagnostics call. The Kotlin module lets Jackson fill
     * constructor parameters such as those of Transport and TransportDiagnostics.
     */
    private val objectMapper by lazy { ObjectMapper().registerKotlinModule() }

    override fun transportConditionDidChange(source: ConditionSource_t, condition: TransportCondition_t?) {
        // A null condition is ignored and no callback fires.
        if (condition == null) {
            return
        }

        // The notification is also dropped when no callback is set, or when fromConditionSource
        // returns null for the source.
        this.ditto.get()?.let { ditto ->
            ditto.callback?.let { callback ->
                DittoConditionSource.fromConditionSource(source)?.let { conditionSource ->
                    callback.transportConditionDidChange(
                        DittoTransportCondition.fromTransportCondition(condition),
                        conditionSource
                    )
                }
            }
        }
    }

    fun getTransportDiagnostics(dittoRaw: SWIGTYPE_p_Ditto): TransportDiagnostics {
        val json = dittoffi.ditto_transports_diagnostics(dittoRaw)
        return try {
            // The target type TransportDiagnostics is inferred from the function's return type.
            objectMapper.readValue(json)
        } catch (e: IOException) {
            // The exception is passed into the error reason, so the decode failure stays visible
            // to the caller.
            throw DittoSyncKitError.transportError(TransportErrorReason.failedToDecodeTransportDiagnostics(e))
        } catch (e: JsonMappingException) {
            throw DittoSyncKitError.transportError(TransportErrorReason.failedToDecodeTransportDiagnostics(e))
        } catch (e: JsonParseException) {
            throw DittoSyncKitError.transportError(TransportErrorReason.failedToDecodeTransportDiagnostics(e))
        }
    }
}
