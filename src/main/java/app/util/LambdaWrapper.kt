package app.util

import org.koin.core.module.Module
import org.koin.dsl.module

/** Turns a merged module declaration into the Koin [Module] it declares. */
object LambdaWrapper {
    @JvmStatic
    fun wrap(declaration: Module.() -> Unit): Module = module(moduleDeclaration = declaration)
}
