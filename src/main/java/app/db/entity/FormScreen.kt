package app.db.entity

import app.callbacks.ActionDispatcher
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.SoftwareKeyboardController as n1_2
import androidx.compose.ui.platform.w_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptionsBuilder
import animation.ProgressAnimator
import androidx.compose.ui.draw.CacheDrawScope as DrawWithCacheScope
import app.log.CallbackDispatcher
import chart.ChartColors
import coins.CoinListFragment
import com.tradingview.lightweightcharts.api.chart.models.color.surface.SolidColor
import com.tradingview.lightweightcharts.api.chart.models.color.toIntColor
import com.tradingview.lightweightcharts.api.options.enums.TrackingModeExitMode
import com.tradingview.lightweightcharts.api.options.models.AxisPressedMouseMoveOptions
import com.tradingview.lightweightcharts.api.options.models.ChartOptions
import com.tradingview.lightweightcharts.api.options.models.CrosshairLineOptions
import com.tradingview.lightweightcharts.api.options.models.CrosshairOptions
import com.tradingview.lightweightcharts.api.options.models.GridLineOptions
import com.tradingview.lightweightcharts.api.options.models.GridOptions
import com.tradingview.lightweightcharts.api.options.models.HandleScaleOptions
import com.tradingview.lightweightcharts.api.options.models.HandleScrollOptions
import com.tradingview.lightweightcharts.api.options.models.LayoutOptions
import com.tradingview.lightweightcharts.api.options.models.PriceScaleOptions
import com.tradingview.lightweightcharts.api.options.models.TimeScaleOptions
import com.tradingview.lightweightcharts.api.options.models.TrackingModeOptions
import com.tradingview.lightweightcharts.api.series.enums.CrosshairMode
import com.tradingview.lightweightcharts.api.series.enums.LineStyle
import com.tradingview.lightweightcharts.api.series.enums.LineWidth
import com.tradingview.lightweightcharts.runtime.plugins.DateTimeFormat
import com.tradingview.lightweightcharts.runtime.plugins.TimeFormatter
import common.ColorConverter
import connection.ConnectionReporter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as DrawContentScope
import app.di4.ActionLambda
import app.di4.AnalyticsEventBuilder
import app.di4.SetupDispatcher
import filter.FilterDataItem
import filtersheet.FilterSheetState
import geometry.SizeUtils
import androidx.compose.ui.graphics.Brush as PaintBrush
import home.NavHolder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import androidx.compose.foundation.text.KeyboardActionScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.RowScope as RowLayoutScope
import logging.LogLevel
import mapping.RowMapper
import app.kyc.occupation.OccupationFundsFragment as OccupationFragment
import orderlist.OrderListFragment
import orderstate.OrderUiState
import app.ui.portfolio.PortfolioFragment
import portfolio.PortfolioListAdapter
import app.ui.portfolio.PortfolioAssetsFragment as PortfolioListFragment
import app.ui.screen.ControllerHolder
import prefs.PreferenceStore
import app.brivavio.nav.MainNavigator
import screen.ScreenData
import selection.ToggleScreenState
import app.ui.transactiondetail.ComposableSingletons
import app.ui.transactiondetail.SendTransactionFragment
import app.ui.transactiondetail.binding
import app.ui.transactiondetail.hideLoader
import app.ui.transactiondetail.showLoader
import app.settings.navigation.SettingsNavigator
import sheet.SheetEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetFragment
import app.cash.sqldelight.db.SqlCursor as QueryCursor
import app.cash.sqldelight.db.SqlPreparedStatement as QueryStatement
import status.TaxNodeStatus
import tasks.PostRunnable
import app.ui.actions.BeldeNorViewModel
import app.ui.bottomsheet.ToggleState
import trade.BuySellSide as OrderSide
import trade.BuySellUiStatus as ProductType
import progress.Progress
import app.exchange.order.TradeOrderFragment
import currencyaddress.AddCurrencyAddressFragment
import wallet.WalletViewModel
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.WarningMessageManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ErrorType
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradePair
import ralrevik.application.ui.history.HistoryActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.orders.models.OrderSummaryDetail
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryBottomSheet
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioState
import ralrevik.application.utils.Utils

/**
 * Packs many unrelated callbacks into one Function1 object: the type code, fixed at construction,
 * picks the branch in invoke, and context holds whatever receiver that branch needs. Each branch
 * casts context and p1 to the types it expects, so a caller that pairs a type code with the wrong
 * context or argument gets a ClassCastException at call time. Return values differ by branch: a
 * mapped row, a Modifier, a Boolean, a String, Unit or null.
 */
class FormScreen(
    @JvmField val context: Any?,
    @JvmField val type: Int,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on type. Codes 0 to 28 each have their own branch, and any other value, negative
     * ones included, falls through to the else branch. p1 is the single argument the wrapped
     * callback receives, and some branches only cast it and then ignore it.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
            // The mapper receives the row as one positional array, so its order of values must
            // match the query's column order exactly.
            val mapper = context as RowMapper
            val cursor = p1 as QueryCursor

            // Reads 25 columns, indexes 0 to 24, as Long, String or Double by position. Every
            // value is forced with !!, so a NULL in any column throws NullPointerException instead
            // of passing null to the mapper. For example, column 11 must be a non-null REAL and
            // column 2 a non-null TEXT.
            return mapper.map(
                    arrayOf<Any>(
                        cursor.getLong(0)!!,
                        cursor.getLong(1)!!,
                        cursor.getString(2)!!,
                        cursor.getString(3)!!,
                        cursor.getString(4)!!,
                        cursor.getString(5)!!,
                        cursor.getLong(6)!!,
                        cursor.getLong(7)!!,
                        cursor.getString(8)!!,
                        cursor.getLong(9)!!,
                        cursor.getLong(10)!!,
                        cursor.getDouble(11)!!,
                        cursor.getDouble(12)!!,
                        cursor.getDouble(13)!!,
                        cursor.getDouble(14)!!,
                        cursor.getDouble(15)!!,
                        cursor.getLong(16)!!,
                        cursor.getDouble(17)!!,
                        cursor.getDouble(18)!!,
                        cursor.getDouble(19)!!,
                        cursor.getDouble(20)!!,
                        cursor.getLong(21)!!,
                        cursor.getLong(22)!!,
                        cursor.getDouble(23)!!,
                        cursor.getDouble(24)!!,
                    ),
                )
            }
            1 -> {
            // Binder for a prepared statement. The query object supplies the two values, and they
            // are bound by zero-based parameter index.
            val this_ = context as InstantCoinQueries.SelectByCoinCodeAndQuoteCurrency<*>
            val execute = p1 as QueryStatement

            // Bind order matters: index 0 takes the trade currency and index 1 the quote currency,
            // matching the placeholders' order in the statement.
            execute.bind(0, this_.tradeCurrency)
            execute.bind(1, this_.quoteCurrency)
                return Unit
            }
            2 -> {
            val this_ = context as ConnectionReporter
            // The list argument is cast only to check its type; its contents never affect what is
            // logged.
            p1 as List<*>

            val logger = this_.logger
            val tag = logger.tag
            // The message is built and logged only when the logger's configured minimum level is
            // Debug or lower. At a minimum of Info or above this branch does nothing.
            if (logger.config.minLevel() <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, tag, "Status : Disconnected", null)
            }
             return Unit
            }
            3 -> {
            // Applies a compact, non-interactive chart style onto the passed ChartOptions in
            // place. Colours come from the theme's surface, text and line palettes, converted to
            // ARGB ints.
            val colors = context as ChartColors
            val applyDefaultChartOptions = p1 as ChartOptions

                // Tracking mode ends when the touch ends, so the crosshair is released as soon as
                // the finger lifts.
                applyDefaultChartOptions.trackingMode =
                    TrackingModeOptions(
                        TrackingModeExitMode.ON_TOUCH_END,
                    )

                applyDefaultChartOptions.overlayPriceScale =
                    PriceScaleOptions().apply {
                        visible = false
                    }

                // Pinch zoom is off, and dragging on the time axis no longer rescales time, so the
                // user cannot change the visible range by gesture.
                applyDefaultChartOptions.handleScale =
                    HandleScaleOptions().apply {
                        pinch = false
                        axisPressedMouseMove = AxisPressedMouseMoveOptions(
                            time = false,
                        )
                    }
                // Horizontal touch drag is disabled so a swipe across the chart does not scroll
                // it.
                applyDefaultChartOptions.handleScroll =
                    HandleScrollOptions().apply {
                        horzTouchDrag = false
                    }

                applyDefaultChartOptions.layout =
                    LayoutOptions().apply {
                        background = SolidColor(ColorConverter.toArgb(colors.surfaceColors.primary()).toIntColor())
                        textColor = ColorConverter.toArgb(colors.textColors.primary()).toIntColor()
                    }

                // The overlay and right price scales are both hidden, so no price axis takes up
                // width.
                applyDefaultChartOptions.rightPriceScale =
                    PriceScaleOptions().apply {
                        visible = false
                    }

                // Both horizontal and vertical grid lines are hidden, leaving only the series and
                // the crosshair on the background.
                applyDefaultChartOptions.grid =
                    GridOptions().apply {
                        horzLines = GridLineOptions().apply {
                            visible = false
                        }
                        vertLines = GridLineOptions().apply {
                            visible = false
                        }
                    }

                // Both edges are pinned, so the data cannot be scrolled past its first or last
                // point. The whole time axis is hidden, yet a date tick formatter is still set on
                // it.
                applyDefaultChartOptions.timeScale =
                    TimeScaleOptions().apply {
                        borderVisible = false
                        timeVisible = false
                        fixRightEdge = true
                        fixLeftEdge = true
                        tickMarkFormatter = TimeFormatter(
                            "us",
                            DateTimeFormat.DATE,
                        )
                        visible = false
                    }

                // Only a vertical dashed crosshair line of width two is shown, with no axis label.
                // The horizontal line is hidden and the crosshair moves freely in NORMAL mode
                // rather than snapping to points.
                applyDefaultChartOptions.crosshair =
                    CrosshairOptions().apply {
                        vertLine = CrosshairLineOptions().apply {
                            visible = true
                            color = ColorConverter.toArgb(colors.lineColors.secondary()).toIntColor()
                            style = LineStyle.DASHED
                            width = LineWidth.TWO
                            labelVisible = false
                        }
                        horzLine = CrosshairLineOptions().apply {
                            visible = false
                        }
                        mode = CrosshairMode.NORMAL
                    }
                return Unit
            }
            4 -> {
            // Draws the content clipped to a fraction of its width. The animator's current value
            // is read as that fraction, so a value of 0.4 on a 500 px wide area reveals the left
            // 200 px at full height.
            val animator = context as ProgressAnimator
            val drawScope = p1 as DrawContentScope

                val width = SizeUtils.width(drawScope.size)
                // The animator value is read through Number, so any numeric animated type works. A
                // value above 1 gives a clip wider than the content and simply shows all of it.
                val progressWidth = (animator.value as Number).toFloat() * width
                val progressHeight = SizeUtils.height(drawScope.size)

                val drawContext = drawScope.drawContext
                val previousSize = drawContext.size
                // The canvas is saved before clipping and restored after drawing, so the clip
                // applies only to this content and not to anything drawn later in the same scope.
                drawContext.canvas.save()
                // Clip the content to the animated progress width before drawing it
                drawContext.transform.clipRect(0f, 0f, progressWidth, progressHeight, 1)
                drawScope.drawContent()
                drawContext.canvas.restore()
                // The draw context's size is put back to the value it had before drawing, so later
                // drawing steps see the original size.
                drawContext.size = previousSize
                return Unit
            }
            5 -> {
            // Keyboard action handler that ignores the action scope and only calls the captured
            // lambda.
            val onDone = context as () -> Unit
            p1 as KeyboardActionScope

            onDone()
                return Unit
            }
            6 -> {
            val this_ = context as RowLayoutScope
            val modifier = p1 as Modifier

            // Gives the modifier weight 1 with fill = true inside the row, so the element takes
            // all remaining row space; two such elements split it equally.
            return this_.weight(modifier, 1.0F, true)
            }
            7 -> {
            val appState = context as MainNavigator
            val it = p1 as String

            // The string argument is passed unchanged to the navigator's trade route.
            appState.navigateToTrade(it)
                return Unit
            }
            8 -> {
            val screenState = context as ControllerHolder
            val data = p1 as ScreenData

                // The screen data is stored before the fetched flag is set, so anything that
                // reacts to the flag becoming true already finds the new data in place.
                screenState.portfolioItemScreenData.value = data
                screenState.holderDataFetched.value = true
                return Unit
            }
            9 -> {
            val this_ = context as NavHolder
            val navOptions = p1 as NavOptionsBuilder

                // Pops the back stack up to the destination taken from the nav host before
                // navigating, with ActionLambda(16) configuring that pop. Together with single
                // top, repeated navigation does not stack duplicate copies.
                navOptions.popUpTo(
                    this_.navHost.i().h,
                    ActionLambda(16),
                )
                navOptions.launchSingleTop = true
                return Unit
            }
            10 -> {
            val this_ = context as SettingsNavigator
            val navOptions = p1 as NavOptionsBuilder

                // Same pattern as the previous branch, but the pop is configured by
                // SetupDispatcher(20).
                navOptions.popUpTo(this_.navHost.i().h, SetupDispatcher(20))
                navOptions.launchSingleTop = true
                return Unit
            }
            11 -> {
            // Here context carries the plain text and p1 the key string; the result is the Base64
            // text of the AES-encrypted input.
            val plain = context as String
            val secretKey = p1 as String

            val outputEncoded: String = try {
                // Keep only key characters and use the first 16 bytes as the AES key
                val key = Regex("[^=a-zA-Z0-9]").replace(secretKey, "").replace(" ", "")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                // copyOf(16) trims longer keys to 16 bytes and pads shorter ones with zero bytes.
                // A 10-character cleaned key, for example, becomes its 10 UTF-8 bytes followed by
                // 6 zero bytes.
                val keyBytes = key.toByteArray(Charsets.UTF_8).copyOf(16)
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
                val encryptedValue = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
                // Base64 DEFAULT output contains line breaks, and trim removes the trailing
                // newline so the result is a single trimmed string.
                Base64.encodeToString(encryptedValue, Base64.DEFAULT).trim()
            } catch (e: Exception) {
                // On any exception during cleaning, cipher setup or encryption, the plain input is
                // returned unchanged, so callers cannot tell from the type alone whether
                // encryption happened.
                plain
            }
            return outputEncoded
            }
            12 -> {
            val viewModel = context as BeldeNorViewModel
            val isConnected = p1 as Boolean

                // The connection flag picks which node status event to follow. In both cases the
                // view model's status is updated in onStart, before the first upstream value, so
                // the UI reflects the new state at once.
                if (isConnected) {
                    val connectedFlow = viewModel.beldeNorManager.onNodeEventChanged(TaxNodeStatus.ConnectedStatus)
                    connectedFlow.onStart {
                        viewModel.updateBeldeNorStatus(true)
                    }.flowOn(Dispatchers.IO).launchIn(viewModel.viewModelScope)
                } else {
                    val disconnectedFlow = viewModel.beldeNorManager.onNodeEventChanged(TaxNodeStatus.DisconnectedStatus)
                    disconnectedFlow.onStart {
                        viewModel.updateBeldeNorStatus(false)
                    }.flowOn(Dispatchers.IO).launchIn(viewModel.viewModelScope)
                }
                return Unit
            }
            13 -> {
            val this_ = context as n1_2?
            p1 as KeyboardActionScope

                // With a null controller the call is skipped and the keyboard action does nothing.
                this_?.b()
                return Unit
            }
            14 -> {
            val orderUiState = context as OrderUiState
            p1 as SheetEvent

                // The sheet event's content is ignored. The result is false while the order state
                // is loading and true in every other progress state.
                return orderUiState.progressState !is Progress.Loading
            }
            15 -> {
            val filterSheetState = context as FilterSheetState
            // Handles a filter selection. The active filter item's callback, when one exists, runs
            // first, synchronously.
            val it = p1 as List<String>

                (filterSheetState.activeFilterItem?.filterDataItem as FilterDataItem<*>?)?.onFilterSelected?.invoke(it)

                val itList = it
                // The chosen list is written to selectedTransactionType inside a coroutine on the
                // sheet's scope, so the update is applied later, after the callback above has run.
                filterSheetState.scope.launch {
                    filterSheetState.selectedTransactionType.value = itList
                }
                return Unit
            }
            16 -> {
            val state = context as ToggleScreenState
            val it = p1 as ToggleState

                // On copies the current selection into the active set; converting to a set
                // collapses duplicate items. Off clears it. Any other toggle value changes
                // nothing.
                if (it == ToggleState.On) {
                    state.toggleState.value = ToggleState.On
                    state.activeSet.value = (state.selectedItems.value as List<*>).toSet()
                }
                if (it == ToggleState.Off) {
                    state.toggleState.value = ToggleState.Off
                    state.activeSet.value = emptySet<Any>()
                }
                return Unit
            }
            17 -> {
            val brush = context as PaintBrush
            val cacheScope = p1 as DrawWithCacheScope

                // Caches a draw-with-content block built from the brush by CallbackDispatcher with
                // code 13, and returns the resulting draw result.
                return cacheScope.onDrawWithContent(CallbackDispatcher(brush, 13) as DrawContentScope.() -> Unit)
            }
            18 -> {
            val this_ = context as CoinDetailActivity
            p1 as View

                // Opens history only when access is allowed; otherwise the restriction message is
                // shown and no activity starts.
                if (Utils.isAccessAllowed()) {
                    val intent = Intent(this_, HistoryActivity::class.java)
                    // The extras select history type 2 and mark the call as not coming from a
                    // screen, for the receiving activity to read.
                    intent.putExtra("typeOfHistory", 2)
                    intent.putExtra("fromScreen", false)
                    this_.startActivity(intent)
                } else {
                    this_.showAccessRestricted()
                }
                return Unit
            }
            19 -> {
            val this_ = context as TradeOrderFragment
            val actionEvent = p1 as AnalyticsEventBuilder

                // Fills an analytics event as a custom, non-broadcast event. addProperty takes the
                // value first and the property name second.
                actionEvent.broadcast = false
                actionEvent.custom = true
                actionEvent.addProperty(this_.orderType, "type")
                // The trade pair name is split on '-', taking part 0 as the coin and part 1 as the
                // currency. For example, "ABC-XYZ" gives coin "ABC" and currency "XYZ", while a
                // name without '-' makes the [1] lookup throw IndexOutOfBoundsException.
                actionEvent.addProperty(TradeManager.getInstance().selectedTradePair.getTradePairName().split("-")[0], "coin_name")
                actionEvent.addProperty("exchange", "platform")
                actionEvent.addProperty(this_.binding.amountInput.text, "amount_traded")
                // Records whether fees were viewed, reading the stored preference with "no" as the
                // default when it is unset.
                actionEvent.addProperty(PreferenceStore.getString("viewfeesclicked", "no"), "view_fees")
                actionEvent.addProperty(TradeManager.getInstance().selectedTradePair.getTradePairName().split("-")[1], "currency")
                return null
            }
            20 -> {
            val this_ = context as SendTransactionFragment
            val it = p1 as WalletViewModel.UiState?

                when (it) {
                    is WalletViewModel.UiState.Content -> {
                        // A visible Content state shows the normal content and action layouts,
                        // hides the Compose view and shows the screen's warning message. A hidden
                        // one swaps to the Compose view instead.
                        if (it.visible) {
                            this_.binding.composeView.visibility = View.GONE
                            this_.binding.contentLayout.visibility = View.VISIBLE
                            this_.binding.actionLayout.visibility = View.VISIBLE
                            WarningMessageManager.getInstance().showWarning(this_.activity, "sendTransactionScreen")
                        } else {
                            this_.binding.composeView.visibility = View.VISIBLE
                            this_.binding.contentLayout.visibility = View.GONE
                            this_.binding.actionLayout.visibility = View.GONE
                            this_.binding.composeView.apply {
                                // The composition is disposed when the view tree's lifecycle is
                                // destroyed, so the Compose content follows the fragment view's
                                // lifetime, not the window's.
                                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                                setContent(ComposableSingletons.previewLambda)
                            }
                        }
                    }
                    is WalletViewModel.UiState.Spinner -> {
                        // Spinner states only toggle the loader. Any other state, or null, leaves
                        // the screen unchanged.
                        if (it.visible) {
                            this_.showLoader()
                        } else {
                            this_.hideLoader()
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            21 -> {
            val this_ = context as OccupationFragment
            val it = p1 as String

                // The occupation is recorded before refreshState runs, so the refresh sees the new
                // selection.
                this_.selectOccupation(it)
                this_.refreshState()
                return Unit
            }
            22 -> {
            val this_ = context as CoinListFragment
            // A null message event throws NullPointerException here. A null data field is allowed
            // and compares as not equal below.
            val it = (p1 as MessageEvent?)!!

                // The comparison ignores case, so only the trade pair update message reloads
                // coins.
                if ((it.data as String?).equals("updateTradePairListener", ignoreCase = true)) {
                    this_.loadCoins()
                    // The shared holder is refreshed only when the shared coin list has at least
                    // one entry after loading. updateUi runs either way.
                    if (CoinListFragment.coins.size > 0) {
                        CoinListFragment.CoinListHolder.getInstance().refresh()
                    }
                    this_.updateUi()
                }
                return Unit
            }
            23 -> {
            val this_ = context as TradePair
            val actionEvent = p1 as AnalyticsEventBuilder

                actionEvent.broadcast = false
                actionEvent.custom = true
                // Same event shape as the order analytics above but typed as a buy, using
                // addStringProperty with value first and name second. The pair name split has the
                // same two-part requirement.
                actionEvent.addStringProperty("buy", "type")
                actionEvent.addStringProperty(this_.getTradePairName().split("-")[0], "coin_name")
                actionEvent.addStringProperty("exchange", "platform")
                actionEvent.addStringProperty(this_.getTradePairName().split("-")[1], "currency")
                return Unit
            }
            24 -> {
            val this_ = context as QTChartScreenActivity
            p1 as View

                // The analytics event is published before the new screen is launched, with
                // ActionDispatcher(this_, 18) building its properties.
                this_.analyticsLazy.value.publish("buy_sell_order_initiated", ActionDispatcher(this_, 18))

                // Missing instant pair data is passed on as empty currency strings, not as null.
                val tradeCurrency = this_.instantPair?.tradeCurrency ?: ""
                val quoteCurrency = this_.instantPair?.quoteCurrency ?: ""
                // The literal "buy" matches the first comparison, so this resolves to
                // OrderSide.Buy, and the screen opens with the Market product type.
                val instantTrade = if ("buy".equals("buy", ignoreCase = true)) {
                    OrderSide.Buy
                } else if ("buy".equals("sell", ignoreCase = true)) {
                    OrderSide.Sell
                } else OrderSide.Buy
                QtActivity.start(this_, tradeCurrency, quoteCurrency, instantTrade, ProductType.Market)
                return Unit
            }
            25 -> {
            val this_ = context as BottomSheetFragment
            p1 as View

                // Dismisses even after the fragment state has been saved, so a click that arrives
                // late does not throw IllegalStateException.
                this_.dismissAllowingStateLoss()
                return Unit
            }
            26 -> {
            val this_ = context as OrderListFragment
            val it = p1 as OrderSummaryDetail

                // Opens the order summary sheet. The clicked order travels as a Parcelable under
                // the bundle key, and the sheet is shown on the parent fragment manager with a
                // fixed tag.
                val openOrderFragment = OrderSummaryBottomSheet()
                val bundle = Bundle()
                bundle.putParcelable("KEY_MERGE_ORDER_ORDER_DETAIL", it)
                openOrderFragment.arguments = bundle
                val fm = this_.parentFragmentManager
                openOrderFragment.show(fm, "CancelOpenOrderBottomSheetDialog")
                return Unit
            }
            27 -> {
            val this_ = context as PortfolioListFragment
            val allCoins = p1 as List<PortfolioCoinItem>

                (this_.binding.coinsRecycler.adapter as? PortfolioListAdapter<*>)?.submitCoins(allCoins, true)
                return Unit
            }
            28 -> {
            val this_ = context as PortfolioFragment
            val node = p1 as PortfolioState?

                node?.let {
                    // The collapsing toolbar is hidden only for the no-internet and server-error
                    // screen types and is shown for every other type.
                    this_.fragmentPortfolioBinding.collapsingToolbar.visibility = if (it.screenType != ErrorType.NoInternet.value && it.screenType != ErrorType.ServerError.value) View.VISIBLE else View.GONE
                    this_.fragmentPortfolioBinding.setState(it)
                    // Only a state with the menu flag exactly true updates the main activity
                    // header; null or false skip it. The cast to MainActivity throws if the
                    // fragment is hosted elsewhere.
                    if (it.isMenuVisible == true) {
                        val mainActivity = this_.activity as MainActivity
                        mainActivity.showPortfolioHeader()
                        // Both branches refresh the header balance and icon. The hide-values
                        // branch first pushes a click event with the stored user fields.
                        if (PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES")) {
                            val userName = PreferenceStore.getString("prefUserName")
                            val email = PreferenceStore.getString("prefEmail")
                            val eventMap = HashMap<String, Any>().apply {
                                put("platform", "com.example.tradeapp")
                                put("mobile_number", PreferenceStore.getString("prefUserNumber"))
                                put("api", userName)
                                put("email_address", email)
                            }
                            AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_on_hide_icon", eventMap))
                            mainActivity.homeBinding.header.refreshBalance()
                            mainActivity.homeBinding.header.refreshIcon()
                        } else {
                            mainActivity.homeBinding.header.refreshBalance()
                            mainActivity.homeBinding.header.refreshIcon()
                        }
                        mainActivity.supportFragmentManager.C(PortfolioFragment::class.simpleName)
                        mainActivity.homeBinding.header.portfolioIcon.visibility = View.VISIBLE
                    }
                    // The pair is unpacked into showBalanceSummary with second first, then first,
                    // inside the fragment's lifecycle scope, so the work is cancelled if that
                    // lifecycle ends.
                    it.allVirtualCoinsWithBalancesAndFirebaseData?.let { data -> this_.lifecycleScope.launch { this_.showBalanceSummary(data.second, data.first) } }
                }
                // The steps from here run even when the state is null, so loading indicators and
                // the refreshing flag are always cleared once a state arrives.
                this_.applyHideValues(PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES"), false)
                this_.fragmentPortfolioBinding.setIsLoading(false)
                this_.fragmentPortfolioBinding.loadingLayout.root.visibility = View.GONE
                this_.portfolioViewModel.isRefreshing = false

                // Only an explicit visibility of true posts the first runnable. Both posted
                // runnables run after the current message on the root view's queue, not inline.
                if (node?.visibility == true) {
                    this_.fragmentPortfolioBinding.root.post(PostRunnable(this_, 23))
                }
                this_.fragmentPortfolioBinding.root.post(w_2(this_, 26))
                return Unit
            }
            else -> {
            // Default branch for every type code not matched above. It handles wallet UI state for
            // the add-address screen.
            val this_ = context as AddCurrencyAddressFragment
            val uiState = p1 as WalletViewModel.UiState?

                when (uiState) {
                    is WalletViewModel.UiState.Content -> {
                        // The visible flag works the opposite way from the send screen: a hidden
                        // Content shows the input and hides status, header, details and footer,
                        // while a visible one shows status and hides input.
                        if (!uiState.visible) {
                            // binding is nullable here, so when it is null these updates are
                            // skipped and nothing throws.
                            this_.binding?.inputLayout?.visibility = View.VISIBLE
                            this_.binding?.statusLayout?.visibility = View.GONE
                            this_.binding?.headerView?.visibility = View.GONE
                            this_.binding?.detailsView?.visibility = View.GONE
                            this_.binding?.footerView?.visibility = View.GONE
                        } else {
                            this_.binding?.statusLayout?.visibility = View.VISIBLE
                            this_.binding?.inputLayout?.visibility = View.GONE
                        }
                    }
                    is WalletViewModel.UiState.Balance -> this_.updateBalance(uiState.value, uiState.isLoading)
                    is WalletViewModel.UiState.Toast -> Utils.showToast(this_.requireContext(), uiState.message)
                    is WalletViewModel.UiState.Spinner -> if (uiState.visible) {
                        this_.showLoader()
                    } else {
                        this_.hideLoader()
                    }
                    else -> {}
                }
                return Unit
            }
        }
    }
}
