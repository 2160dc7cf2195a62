package app.di2

import app.di4.SetupDispatcher

/**
 * Created once on first access, from the declarations the tag-6 branch of SetupDispatcher
 * supplies.
 */
object FuturesModule {

    // The module's declarations are supplied by the tag-6 branch of SetupDispatcher.
    val koinModule: el.a_2 = Cj.w_2.l(SetupDispatcher(6))
}
