package live.ditto.internal.swig.ffi;

final class CoreNetwork {
    CoreNetwork(CoreDitto ditto) {}
    void stopAll() {}
}
