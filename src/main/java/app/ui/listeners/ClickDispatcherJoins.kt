package app.ui.listeners

import ralrevik.application.ui.user.account.AccountViewModel

/** The account screen's view models as the click step reads them (the Lazy shape of `by viewModels()`). */
internal val AccountViewModel.value: AccountViewModel
    get() = this

internal val app.account.AccountViewModelHolder.value: app.account.AccountViewModelHolder
    get() = this

/** The address form's address field (its layout's inputField), under the submit step's name. */
internal val databinding.AddressFormBinding.etAddress: ralrevik.application.views.CutCopyPasteEditText
    get() = inputField

/** The coin the send analytics are about: the selected coin's symbol. */
internal fun ralrevik.application.data.managers.CoinManager.currentScreenName(): String = getSelectedCoinSymbol()

/** The order-type sheet's check boxes under the clear step's names. */
internal val bindings.MarketOptionsBinding.marketCheck: android.widget.CheckBox get() = checkBoxMarket
internal val bindings.MarketOptionsBinding.limitCheck: android.widget.CheckBox get() = checkBoxLimit
internal val bindings.MarketOptionsBinding.sllCheck: android.widget.CheckBox get() = checkBoxSll
