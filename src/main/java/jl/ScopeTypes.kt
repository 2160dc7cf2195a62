// Adapter: the shrunk name jl.b_2 of Koin's Scope.
package jl

typealias b_2 = org.koin.core.scope.Scope
