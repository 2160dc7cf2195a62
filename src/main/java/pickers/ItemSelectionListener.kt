/*
 * Callback contract for a picker returning a selected item id, or cancellation.
 */
package pickers

interface ItemSelectionListener {
    fun onItemSelected(selectedId: Long)
    fun onDialogCancelled()
}
