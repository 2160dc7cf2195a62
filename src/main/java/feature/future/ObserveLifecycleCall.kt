package feature.future

import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.adapter.composeOn

/** [observeLifecycle] in its lowered call shape (LifecycleLambdaWrapper's restart): this observer on [lifecycle] while composed. */
fun LifecycleObserver.observeLifecycle(lifecycle: Lifecycle, composer: Composer, changed: Int) {
    val observer = this
    composer.composeOn { observeLifecycle(observer, lifecycle) }
}
