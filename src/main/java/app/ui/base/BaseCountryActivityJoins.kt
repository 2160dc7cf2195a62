package app.ui.base

import androidx.databinding.ViewDataBinding
import ralrevik.application.data.managers.SettingsSyncManager

/** The shrunk name h of ViewDataBinding.executePendingBindings(). */
fun ViewDataBinding.h() = executePendingBindings()

/** The notifier of the settings sync (one, as the manager is one). */
val SettingsSyncManager.notifier: SettingsSyncNotifier get() = SettingsSyncNotifier
