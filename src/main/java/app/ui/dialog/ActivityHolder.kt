package app.ui.dialog

import android.app.Activity

/** The screen a copy button belongs to (ClickActionRouter kind 7 copies the tapped view's tag there). */
class ActivityHolder(@JvmField val activity: Activity)
