// Adapter: invalidApplier(), which Kotlin sees as internal, for lowered code that calls it by its real name.
package androidx.compose.runtime

import app.adapter.composeOn

fun invalidApplier(): Unit = R.i_2.b()

/** LaunchedEffect(key1, block) in its lowered call shape (explicit composer and changed mask). */
fun LaunchedEffect(key1: Any?, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit, composer: Composer, changed: Int) {
    composer.composeOn { LaunchedEffect(key1, block) }
}
