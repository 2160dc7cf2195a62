// Adapter: shrunk names of material3 types.
package O

typealias n1_2 = androidx.compose.material3.Shapes
typealias w1_2 = androidx.compose.material3.SheetState
typealias x1_2 = androidx.compose.material3.SheetValue
typealias SheetState = androidx.compose.material3.SheetState
