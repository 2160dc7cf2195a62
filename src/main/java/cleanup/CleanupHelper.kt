package cleanup

import android.app.NotificationManager
import android.content.Context
import core.TaskExecutor
import loader.KycDocumentLoader

/** Clears what an item that is no longer waiting left behind. */
object CleanupHelper {
    /** Cancels the notification shown for [id] and drops [id] from [executor]'s store. */
    @JvmStatic
    fun remove(id: Int, context: Context, executor: TaskExecutor) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancel(id)
        KycDocumentLoader.getStore(context, executor).removeId(id)
        executor.logger.log(4) { "CleanupHelper: removed $id" }
    }
}
