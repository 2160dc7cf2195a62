// Stand-in for Crashlytics' deferred native component proxy (under the app's renamed package; not served
// here): only the members the app calls.
package crash

import java.util.concurrent.atomic.AtomicReference

/** Holds the native component once its provider makes it available. */
class NativeComponentProxy {
    /** The available component; null until it arrives. */
    @JvmField
    val componentRef = AtomicReference<NativeComponent?>(null)
}
