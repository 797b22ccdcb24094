package live.ditto.internal.swig.ffi;

final class CoreNetwork {
    CoreNetwork(CoreDitto ditto) {}
    void stopAll() {}
    void addPresence(PresenceRust presence) {}
    static void requestPresence(PresenceRust presence) {}
}
