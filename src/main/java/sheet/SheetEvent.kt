package sheet

/** Material 3's bottom-sheet value, which a sheet's confirmValueChange receives. */
typealias SheetEvent = androidx.compose.material3.SheetValue
