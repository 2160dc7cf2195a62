package updates

/** The updates of one category, loaded from [repository] into [categoryState]. */
class UpdatesViewModel(val repository: Repository) {
    val categoryState = CategoryState()

    /** The updates known, each with its category. */
    class Repository(private val updates: List<Pair<String, String>>) {
        fun fetchCategory(category: String): List<String> = updates.filter { it.first == category }.map { it.second }
    }

    /** The updates shown for the category last loaded. */
    class CategoryState {
        var items: List<String> = emptyList()
            private set

        fun update(result: List<String>) {
            items = result
        }
    }
}
