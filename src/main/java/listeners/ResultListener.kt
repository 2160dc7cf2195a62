package listeners

/** Receives the outcome of a deferred step; androidx.activity.k_2 (kind 15) reports it with no result. */
fun interface ResultListener {
    fun onResult(result: Any?)
}
