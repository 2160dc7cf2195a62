package app.di2

import app.di4.SetupDispatcher
import org.koin.core.module.Module

/**
 * Created once on first access, from the declarations the tag-6 branch of SetupDispatcher
 * supplies.
 */
object FuturesModule {

    // The module's declarations are supplied by the tag-6 branch of SetupDispatcher.
    val koinModule: Module = Cj.w_2.l(SetupDispatcher(6))
}
