package live.ditto.internal.swig.ffi

import live.ditto.DittoSyncKit
import live.ditto.internal.ffi.DittoHandleWrapper

/** The core stand-in's instance behind a kit, to see what the kit handed to the core. */
internal fun coreOf(kit: DittoSyncKit): CoreDitto {
    val wrapper = DittoSyncKit::class.java.getDeclaredField("dittoHandleWrapper").let {
        it.isAccessible = true
        it.get(kit) as DittoHandleWrapper
    }
    // The core instance is looked up by the pointer value of the kit's handle.
    return CoreHandles.get(SWIGTYPE_p_Ditto.getCPtr(wrapper.handle))
}

/** The (collection, query) pairs the kit subscribes to. */
fun subscriptionsOf(kit: DittoSyncKit): List<List<String>> = coreOf(kit).store.liveQueries.subscriptions.toList()

/** How many objects and handles the core holds, to see that what a call allocates is freed. */
fun nativeHandleCount(): Int = CoreHandles.values().count()
