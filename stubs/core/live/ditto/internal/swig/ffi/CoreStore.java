package live.ditto.internal.swig.ffi;

final class CoreStore {
    CoreStore(CoreDitto ditto) {}
}
