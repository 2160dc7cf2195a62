package kycpresenter

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import ralrevik.application.R

/**
 * The presenter of a classic KYC page: holds the page between attach and detach, the requests
 * in flight ([disposables]) and the host screen's spinner ([progress], KycActivity's progress_bar).
 */
class KycPresenter<V : KycView> : BasePresenter<V>() {

    @JvmField
    val disposables = CompositeDisposable()

    /** The spinner of the screen that hosts the attached page. */
    val progress = Progress()

    inner class Progress {
        fun show() = setVisible(true)
        fun hide() = setVisible(false)

        private fun setVisible(visible: Boolean) {
            val spinner = (mvpView as? Fragment)?.activity?.findViewById<View>(R.id.progress_bar) ?: return
            spinner.post { spinner.visibility = if (visible) View.VISIBLE else View.GONE }
        }
    }

    fun setLoading(loading: Boolean) = if (loading) progress.show() else progress.hide()

    /** The page stops: the spinner goes, the requests in flight stay (the page may come back). */
    override fun detachView() {
        progress.hide()
        super.detachView()
    }
}
