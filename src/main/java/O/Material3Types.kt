// Adapter: shrunk names of material3 types.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package O

typealias n1_2 = androidx.compose.material3.Shapes
typealias w1_2 = androidx.compose.material3.SheetState
