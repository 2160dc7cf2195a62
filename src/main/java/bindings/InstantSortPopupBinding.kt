package bindings

/** The instant home's sort popup, by the name one of its click handlers uses (layout sort_menu). */
typealias InstantSortPopupBinding = databinding.SortMenuBinding
