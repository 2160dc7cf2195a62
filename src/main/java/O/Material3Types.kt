// Adapter: material3's SheetState, as the files of package O name it.
package O

typealias SheetState = androidx.compose.material3.SheetState
