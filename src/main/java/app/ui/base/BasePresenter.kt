package app.ui.base

/**
 * The base of the classic screens' presenters: holds the screen ([mvpView]) between
 * [attachView] and [detachView], so that work finishing after the screen went away checks
 * [isViewAttached] and reports to no one.
 */
open class BasePresenter<V> {

    @JvmField
    var mvpView: V? = null

    open fun attachView(view: V) {
        mvpView = view
    }

    open fun detachView() {
        mvpView = null
    }

    fun isViewAttached(): Boolean = mvpView != null
}
