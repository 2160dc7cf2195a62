package launch

import kotlinx.coroutines.CoroutineScope

/** Adapter layer: `launch.LaunchScope` is kotlinx.coroutines' CoroutineScope. */
typealias LaunchScope = CoroutineScope
