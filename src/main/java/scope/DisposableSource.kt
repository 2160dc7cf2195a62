// The readable name under which the Koin definitions take Koin's Scope (the scope that a definition resolves its
// dependencies from, and that is closed with what it holds).
package scope

typealias DisposableSource = org.koin.core.scope.Scope
