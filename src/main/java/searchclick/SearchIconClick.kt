package searchclick

/** The search field's clear action ([kind] 3): after the field empties its text, [onClick] runs. */
class SearchIconClick(val kind: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> onClick()
            else -> throw IllegalArgumentException("SearchIconClick has no kind $kind")
        }
    }
}
