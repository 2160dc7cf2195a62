package config

/** The user's settings waiting to be synced ([entity]; null while there are none), which SettingsSyncManager pushes. */
class CountryConfigRepository {
    @JvmField
    var entity: Any? = null
}
