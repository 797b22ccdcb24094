package live.ditto

/**
 * Like [DittoLiveQueryCallback], but no further update arrives until signalNext is called.
 */
interface DittoLiveQueryWithNextSignalCallback {
    fun update(docs: List<DittoDocument>, event: DittoLiveQueryEvent, signalNext: DittoSignalNextCallback)
}

/**
 * Wraps the lambda so it can be passed where a DittoSignalNextCallback is expected.
 */
fun wrapSignalNext(signalNext: () -> Unit): DittoSignalNextCallback = SignalNextCallbackImp(signalNext)
