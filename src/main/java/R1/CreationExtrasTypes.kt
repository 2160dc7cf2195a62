// Adapter: the shrunk name R1.c_2 of lifecycle's CreationExtras.
package R1

typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
