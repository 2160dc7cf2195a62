// Adapter: the shrunk name el.a_2 of Koin's Module.
package el

typealias a_2 = org.koin.core.module.Module
