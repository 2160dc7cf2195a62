/*
 * Maps each filter key to its current selection, with at most one entry per key.
 */
package filter

class FilterSelectionStore {
    val selections = HashMap<FilterKeys, FilterSelection<*>>()
}
