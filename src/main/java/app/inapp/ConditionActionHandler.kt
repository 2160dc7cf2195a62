package app.inapp

import android.content.Context
import inapp.model.HtmlPayload
import inapp.model.ViewCreationMeta

/**
 * The base of the in-app view engines: the context the views are built in, the campaign's payload
 * and the sizes they are built for. Its log tag is the extension `inapp.tag`.
 */
open class ConditionActionHandler(
    val context: Context,
    open val basePayload: HtmlPayload,
    val viewCreationMeta: ViewCreationMeta
)
