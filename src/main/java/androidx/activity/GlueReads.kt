package androidx.activity

import androidx.compose.runtime.State
import inapp.ConditionActionHandler
import inapp.model.HtmlPayload

/* Reads in the call shapes e_2's cases 2 and 13 use. */

/** The campaign the view engine builds. */
internal val ConditionActionHandler.payload: HtmlPayload get() = basePayload

/** The state's current value. */
internal fun <T> State<T>.resolve(): T = value
