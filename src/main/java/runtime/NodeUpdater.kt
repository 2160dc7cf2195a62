package runtime

import androidx.compose.runtime.Composer

/** Updater(composer).set(value, block) as the lowered layouts name it: writes [value] into the node when it changed. */
object NodeUpdater {
    fun set(composer: Composer, value: Any?, block: Any) = R.u1_2.a(composer, value, block)
}
