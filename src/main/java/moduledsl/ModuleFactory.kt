package moduledsl

import org.koin.core.module.Module
import org.koin.dsl.module

/** Builds a Koin [Module] from a declaration lambda (Koin's `module { }`), for the DI files. */
object ModuleFactory {
    @JvmStatic
    fun create(declaration: (Module) -> Unit): Module = module(moduleDeclaration = declaration)

    /** The same, for a declaration typed as a merged lambda (its answer is ignored). */
    @JvmStatic
    fun createModule(declaration: (Module) -> Any?): Module = module { declaration(this) }
}
