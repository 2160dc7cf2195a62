package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The one object of the Koin graph that lives as long as the application: the coroutine scope
 * for work that must outlive any screen (a failed child does not cancel the others).
 */
class AppSingleton(val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)) {
    /** Ends every job started in [scope]; after this the scope accepts no new work. */
    fun close() = scope.cancel()
}
