package app.ui.base

import android.app.Activity
import android.content.Context

/**
 * The base of the legacy classic fragments (the profile editor): [BaseFragment] plus the host
 * activity kept as [activityContext] from attach to detach, which their toasts are shown on.
 */
abstract class BaseFragment2 : BaseFragment() {

    @JvmField
    protected var activityContext: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context as? Activity
    }

    override fun onDetach() {
        activityContext = null
        super.onDetach()
    }
}
