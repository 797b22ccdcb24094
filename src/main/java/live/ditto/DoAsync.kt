package live.ditto

/**
 * Runs [block] on a new thread, so the caller does not wait for it.
 */
internal fun DoAsync(block: () -> Unit) {
    // Each call starts its own thread; nothing pools or joins them.
    Thread(block, "ditto-async").start()
}
