package countdown

import java.util.concurrent.CompletableFuture

/**
 * Counts the parts of a combined task still outstanding. androidx.activity.k_2 (kind 5) counts one
 * down under [lock]: reaching zero completes [result], going below zero fails it; once [finished],
 * nothing changes.
 */
class PendingCounter(@JvmField var pendingCount: Long) {
    @JvmField
    val lock = Any()

    @JvmField
    var finished = false

    @JvmField
    val result = CompletableFuture<Unit>()

    fun complete() {
        finished = true
        result.complete(Unit)
    }

    fun fail(error: Throwable) {
        finished = true
        result.completeExceptionally(error)
    }
}
