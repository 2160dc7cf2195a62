package loader

import android.content.Context
import core.TaskExecutor
import params.KeyParams

/** Told when the documents for [KeyParams] have been loaded and committed. */
fun interface LoadListener {
    fun onLoaded(params: KeyParams)
}

/**
 * One load of KYC documents: for [params], with [executor]'s store and log; [listener] hears of the
 * finished load. The dispatcher runs it (DispatchRunnable kind 17).
 */
class KycLoadTask(
    @JvmField val executor: TaskExecutor,
    @JvmField val context: Context,
    @JvmField val params: KeyParams,
    @JvmField val listener: LoadListener,
)
