// Joins of DispatchingLambda: the shrunk members its kinds call, on the app's and the libraries' classes.
package app.log

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.db.CoinDatabase
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import filter.FilterItemList
import filter.FilterKeys
import model.FilterItem

/** The database's writer (SQLDelight's driver, as kind 1 names it). */
internal val CoinDatabase.a: CoinDatabase.Helper get() = helper

/** The driver's execute: runs the write [sql] as statement [identifier], its parameters bound by [binders]. */
internal fun CoinDatabase.Helper.F0(identifier: Int, sql: String, binders: (SqlPreparedStatement) -> Unit) =
    executeUpdate(identifier, sql, binders)

/** notifyQueries: tells the listeners of the tables that [tables] emits that statement [identifier] changed them. */
internal fun CoinDatabase.b(identifier: Int, tables: (Any?) -> Any?) = notifyChange(identifier) { emit -> tables(emit) }

/** Kermit's log in the argument order kind 1 passes (message before throwable). */
internal fun Logger.log(severity: Severity, tag: String, message: String, throwable: Throwable?) =
    log(severity, tag, throwable, message)

/** Lifecycle.addObserver. */
internal fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

/** Sets the state's value. */
internal fun MutableLongState.p(value: Long) {
    longValue = value
}

/** [px] pixels in dp, as the raw Float of a Dp. */
internal fun Density.g0(px: Int): Float = px.toDp().value

/** The laid-out size, packed as IntSize packs it (width in the high 32 bits, height in the low). */
internal fun LayoutCoordinates.b(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)

/**
 * addFilterWithOptions in its lowered default-argument shape: [mask] bit 3 leaves allowSearch at its
 * default; allowBack, searchHint and onFilterSelected (bits 4 to 6) keep their defaults.
 */
internal fun FilterItemList.addFilterWithOptions(
    icon: Int, key: FilterKeys, filterOptions: List<FilterItem>, allowSearch: Boolean, unused: Any?, mask: Int,
) = addFilterWithOptions(icon, key, filterOptions, allowSearch = if (mask and 8 != 0) false else allowSearch)

/**
 * addFilter in its lowered default-argument shape: [mask] bit 3 leaves multiSelect at its default;
 * allowBack and onFilterSelected keep their defaults.
 */
internal fun FilterItemList.addFilter(icon: Int, key: FilterKeys, multiSelect: Boolean, mask: Int) =
    addFilter(icon, key, multiSelect = if (mask and 8 != 0) false else multiSelect)

/** The view's controller (a private field in media3 1.5.1; its exo_controller child). */
internal val androidx.media3.ui.PlayerView.n: androidx.media3.ui.PlayerControlView?
    get() = findViewById(androidx.media3.ui.R.id.exo_controller)

/** Hides the controller (as PlayerView.hideController does). */
internal fun androidx.media3.ui.PlayerControlView.g() = hide()
