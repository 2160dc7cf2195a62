package app.cards

import android.content.Context
import storage.DbAdapter
import core.model.SdkInstance

/**
 * Holds the instances and adapters used to migrate card data from the unencrypted database
 * to the encrypted database.
 */
internal class DatabaseMigrationHelper(
    val context: Context,
    val unencryptedSdkInstance: SdkInstance,
    val encryptedSdkInstance: SdkInstance,
    val unencryptedDbAdapter: DbAdapter,
    val encryptedDbAdapter: DbAdapter
) {

    /**
     * This prefix starts every migration log message that the CardMigration lambdas build through
     * this helper.
     */
    val tag = "CardsCore_2.0.2_DatabaseMigrationHelper"
}
