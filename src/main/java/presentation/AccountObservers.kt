package presentation

import com.google.gson.JsonObject
import io.reactivex.observers.DisposableSingleObserver
import listeners.AccountDetailListener
import prefs.PreferenceStore
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradeFees

/**
 * The profile reply: the name, picture URL and e-mail verification are stored (so the screen need not
 * ask again: "prefCallGetProfile"), then the screen shows them.
 */
class ProfileObserver(private val presenter: AccountPresenter<*>) : DisposableSingleObserver<JsonObject>() {
    override fun onSuccess(data: JsonObject) {
        val picture = data.get("profilePicUrl")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        PreferenceStore.putString("prefUserName", data.get("Name")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
        PreferenceStore.putString("prefDownloadProfilePicUrl", picture)
        data.getAsJsonObject("emailVerification")?.let { PreferenceStore.putString("PREF_EMAIL_VERIFICATION", it.toString()) }
        PreferenceStore.putBoolean("prefCallGetProfile", true)
        if (!presenter.isViewAttached()) return
        val view = presenter.mvpView
        (view as? AccountDetailListener)?.onAccountDetailLoaded(null, false)
        view.loadProfileImage(picture)
    }

    override fun onError(e: Throwable) {
        if (presenter.isViewAttached()) presenter.mvpView.onError(e.message ?: "")
    }
}

/** The logout reply: the session is over on the server, so the screen logs out here too. */
class LogoutObserver(private val presenter: AccountPresenter<*>) : DisposableSingleObserver<JsonObject>() {
    override fun onSuccess(data: JsonObject) {
        if (!presenter.isViewAttached()) return
        presenter.mvpView.hideLoading()
        presenter.mvpView.logout("You have been logged out")
    }

    override fun onError(e: Throwable) {
        if (!presenter.isViewAttached()) return
        presenter.mvpView.hideLoading()
        presenter.mvpView.onError(e.message ?: "")
        presenter.mvpView.showToast(e.message ?: "Logout failed")
    }
}

/** The user's fees of [tradePairName]: kept in TradeManager, then the screen shows them. */
class TradeFeesObserver(private val presenter: AccountPresenter<*>, private val tradePairName: String) :
    DisposableSingleObserver<JsonObject>() {
    override fun onSuccess(data: JsonObject) {
        val level = data.get("customerLevel")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val volume = data.get("tradeValue30Days")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        TradeManager.getInstance().setTradeFees(tradePairName, TradeFees(level, volume))
        if (presenter.isViewAttached()) presenter.mvpView.showTradeFees()
    }

    override fun onError(e: Throwable) {
        if (presenter.isViewAttached()) presenter.mvpView.showErrorAndSync(e.message ?: "The fees could not be loaded")
    }
}
