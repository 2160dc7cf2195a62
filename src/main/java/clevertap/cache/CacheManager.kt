/*
 * Keeps cache flags in a singleton object. initCache schedules the asynchronous flag load only
 * once, so isFirstTimeRequest can still read its default true right after the call. Each
 * pushCacheUpdate call schedules an updateCacheToDisk task.
 */
package clevertap.cache

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import tasks.TaskExecutors

object CacheManager {

    @Volatile
    @JvmField
    var instance: CacheManager? = null
    @JvmField
    var isFirstTimeRequest: Boolean = true
    @JvmField
    val lock = CacheLock()

    @JvmStatic
    fun initCache(context: Context, config: CleverTapInstanceConfig) {
        // Double-checked under lock, so concurrent first callers schedule a single load.
        instance ?: synchronized(lock) {
            instance ?: run {
                TaskExecutors.forConfig(config).ioTask().execute("buildCache", CacheCallable(context, 0))
                instance = CacheManager
            }
        }
    }

    @JvmStatic
    fun pushCacheUpdate(context: Context, config: CleverTapInstanceConfig) {
        TaskExecutors.forConfig(config).ioTask().execute("updateCacheToDisk", TooltipContent(context, 0))
    }
    
    class CacheLock
}
