package app.di4

/**
 * The environment the analytics module is built for. The app's Koin module sets it before it
 * builds the analytics module (KoinModuleLambda case 0); the module registers it so the
 * analytics pieces can read it from the graph.
 */
object AnalyticsConfig {
    @JvmStatic
    var environment: AnalyticsEnvironment = AnalyticsEnvironment.Debug
}

/** Where analytics events go: the production projects, or the debug/test ones. */
sealed class AnalyticsEnvironment(val name: String, val isProduction: Boolean) {
    object Production : AnalyticsEnvironment("production", true)
    object Debug : AnalyticsEnvironment("debug", false)

    override fun toString(): String = name
}
