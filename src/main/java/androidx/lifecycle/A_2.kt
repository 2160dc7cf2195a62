// Adapter: shrunk name of lifecycle's LifecycleObserver (what Lifecycle.addObserver takes).
package androidx.lifecycle

typealias A_2 = LifecycleObserver
