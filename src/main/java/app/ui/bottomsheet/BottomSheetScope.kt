package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope

/** The scope of a bottom sheet's content (ZBottomSheetNoBar lays it out in a column). */
typealias BottomSheetScope = ColumnScope
