// The readable name under which the DI files take Koin's Module (a set of definitions).
package injection

typealias KoinModule = org.koin.core.module.Module
