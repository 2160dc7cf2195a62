// Adapter: the shrunk name T2.u_2 of androidx.navigation's NavGraphBuilder.
package T2

typealias u_2 = androidx.navigation.NavGraphBuilder
