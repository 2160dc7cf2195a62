/*
 * Holds the plain and encrypted SDK instances and database adapters used for migration. At
 * construction it builds one ApiClient for each SDK instance, and it keeps a fixed log tag that
 * the migration log suppliers read.
 */
package pushbase

import android.content.Context
import core.model.SdkInstance
import storage.DbAdapter

class DatabaseMigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    val encryptedSdkInstance: SdkInstance,
    val unencryptedDbAdapter: DbAdapter,
    val encryptedDbAdapter: DbAdapter
) {
    val unencryptedDbHelper: ApiClient
    val encryptedDbHelper: ApiClient
    val logTag: String

    init {
        logTag = "PushBase_8.0.1_DatabaseMigrationHelper"
        unencryptedDbHelper = ApiClient(context, unencryptedSdkInstance)
        encryptedDbHelper = ApiClient(context, encryptedSdkInstance)
    }
}
