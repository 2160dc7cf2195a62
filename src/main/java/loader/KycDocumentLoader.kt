package loader

import android.content.Context
import core.TaskExecutor
import java.util.concurrent.ConcurrentHashMap
import store.DataStore

/** Gives each [TaskExecutor] its own [DataStore] of KYC document ids, made once. */
object KycDocumentLoader {
    private val stores = ConcurrentHashMap<String, DataStore>()

    @JvmStatic
    fun getStore(context: Context, executor: TaskExecutor): DataStore =
        stores.getOrPut(executor.id) { DataStore(context, "kyc_documents_${executor.id}") }
}
