package app.ui.toolbar

import androidx.annotation.DrawableRes
import app.ui.icons.CardIcon

/** The icon of a toolbar's back button, as the toolbar takes it. */
object NavigationIcon {
    /** A drawable resource. */
    fun Drawable(@DrawableRes id: Int): CardIcon = CardIcon.Resource(id)

    /** A drawable resource, under the name the pair screens use. */
    fun Resource(@DrawableRes id: Int): CardIcon = CardIcon.Resource(id)
}
