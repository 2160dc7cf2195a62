package fj

/** Adapter: the shrunk fj.g_2, a holder of one value [a] (BeldenorDataListener keeps its details callback in it). */
class g_2<T>(@JvmField val a: T)
