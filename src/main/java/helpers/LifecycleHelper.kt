package helpers

/** Something that brings its state up to date again when androidx.activity.k_2 (kind 17) runs it. */
fun interface LifecycleHelper {
    fun refresh()
}
