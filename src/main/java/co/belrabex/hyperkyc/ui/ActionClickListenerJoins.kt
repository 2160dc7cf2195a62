package co.belrabex.hyperkyc.ui

import android.widget.FrameLayout
import app.inapp.ImageWidget
import cm.TransactionListAdapter
import listeners.ClickListener
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail

// Names under which ActionClickListener calls members that stand elsewhere under other names.

internal fun ImageWidget.setControllerVisible(controllerLayout: FrameLayout, visible: Boolean) =
    setControlsVisible(controllerLayout, visible)

internal fun TransactionListAdapter.OnDetailClickListener.onTransactionClick(detail: TransactionDetail) =
    onDetailClick(detail)

/** A currency row's tap: the listener is told the currency's code. */
internal fun ClickListener.onCurrencySelected(currency: String) = onItemClick(currency)
