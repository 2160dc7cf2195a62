// Adapter: the shrunk names sj.n_2 and sj.o_2 of Kotlin's Function3 and Function4.
package sj

typealias n_2<P1, P2, P3, R> = Function3<P1, P2, P3, R>
typealias o_2<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>
