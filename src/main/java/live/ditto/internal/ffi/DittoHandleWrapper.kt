package live.ditto.internal.ffi

import live.ditto.internal.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.internal.swig.ffi.dittoffi

class DittoHandleWrapper(rustDittoHandle: SWIGTYPE_p_Ditto?) {
    var handle: SWIGTYPE_p_Ditto? = rustDittoHandle
        private set

    // Free the native handle when this wrapper gets garbage collected
    protected fun finalize() {
        // Nulling the handle after freeing makes a second finalize a no-op instead of a double
        // free.
        handle?.let { ditto ->
            dittoffi.ditto_free(ditto)
            handle = null
        }
    }
}
