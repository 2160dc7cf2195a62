package lifecycle

/** A screen that SettingsSyncManager's notifier can ask to start the app over (after the synced settings changed). */
interface ActivityLifecycleListener {
    fun restartApp()
}
