/*
 * Holds a single module, built once by ModuleFactory from a DiModuleLambda and exposed as a static
 * field.
 */
package app.wallet.di2

import app.di4.DiModuleLambda
import injection.KoinModule
import moduledsl.ModuleFactory

object ViewModelModules
{
    @JvmField
    val viewModelModule: KoinModule = ModuleFactory.create(DiModuleLambda(23))
}
