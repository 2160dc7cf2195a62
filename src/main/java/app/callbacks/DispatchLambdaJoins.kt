// Joins of DispatchLambda: the shrunk members its kinds call, on the app's and the libraries' classes.
package app.callbacks

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import app.auth.ui.PositionContent
import app.trade.ui.Precision
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpClientPlugin
import kotlinx.coroutines.flow.MutableStateFlow

/** HttpClientConfig.install with a merged lambda as the plugin's configuration step. */
internal fun <B : Any, P : Any> HttpClientConfig<*>.a(plugin: HttpClientPlugin<B, P>, configure: (Any?) -> Any?) =
    install(plugin) { configure(this) }

/** The field's text with its styles. */
internal val TextFieldValue.a: AnnotatedString get() = annotatedString

/** The plain text. */
internal val AnnotatedString.a: String get() = text

/** The decimals a price takes. */
internal val Precision.decimals: Int get() = pricePrecision

/** compareAndSet: [update] replaces the value only while it is still [expect]. */
@Suppress("UNCHECKED_CAST")
internal fun MutableStateFlow<*>.b(expect: Any?, update: Any?): Boolean =
    (this as MutableStateFlow<Any?>).compareAndSet(expect, update)

/** Launches the contract with [input]. */
internal fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)

/** Whether the transaction PIN change is under way (the security centre's OTP step). */
internal fun PositionContent.id(): Boolean = isActive
