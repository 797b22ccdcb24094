package live.ditto

import live.ditto.android.DefaultAndroidDittoSyncKitDependencies
import org.robolectric.RuntimeEnvironment

/** A kit built as an app builds it, on the app's files directory. */
fun newKit(identity: DittoIdentity = DittoIdentity.Development()): DittoSyncKit =
    DittoSyncKit(DefaultAndroidDittoSyncKitDependencies(RuntimeEnvironment.getApplication()), identity)

/** The store the kit created; the licence stays in force, so it is read past the kit's check. */
val DittoSyncKit.ownStore: DittoStore
    get() = DittoSyncKit::class.java.getDeclaredField("_store").let {
        it.isAccessible = true
        it.get(this) as DittoStore
    }

/** Sets the kit's activation flag, so that start() can be tested; no licence passes the check. */
fun DittoSyncKit.markActivated() {
    DittoSyncKit::class.java.getDeclaredField("isActivated").let {
        it.isAccessible = true
        // Looked up by name. If the private field is renamed, this throws NoSuchFieldException at
        // run time.
        it.set(this, true)
    }
}

/** Waits for something the core does on its own threads. */
fun waitFor(what: String, condition: () -> Boolean) {
    // Polls every 20 ms for up to 10 s. A condition already true returns without sleeping.
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $what")
        Thread.sleep(20)
    }
}
