// Adapter: invalidApplier(), which Kotlin sees as internal, for lowered code that calls it by its real name.
package androidx.compose.runtime

fun invalidApplier(): Unit = R.i_2.b()
