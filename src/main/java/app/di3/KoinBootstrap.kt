/*
 * Starts Koin in production mode with one app module and binds the Android context so definitions
 * can get it.
 */
package app.di3

import android.content.Context
import app.core.Environment
import app.setup.AppDeclaration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinBootstrap {

    @JvmField
    val appModule: Module = module(moduleDeclaration = KoinModuleLambda(0))

    @JvmStatic
    fun start(context: Context) {
        // Koin's startKoin throws if Koin is already running, so start should run only once per
        // process.
        startKoin(AppDeclaration(0, Environment.PRODUCTION, appModule)).androidContext(context)
    }
}
