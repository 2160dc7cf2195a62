package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/** SkippableUpdater(composer), the receiver that a layout's modifier materializer runs on. */
@Suppress("FunctionName")
fun UpdaterHolder(composer: Composer): SkippableUpdater<Any?> = SkippableUpdater(composer)
