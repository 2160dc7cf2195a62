package app.ui.icons

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An icon that a card, a row or a toolbar shows: a drawable drawn in the tint it is given ([Resource],
 * [IconResource]), a drawable drawn in its own colours ([Image]), or a vector ([Vector]).
 */
sealed class CardIcon {
    data class Resource(@DrawableRes val id: Int) : CardIcon()
    data class IconResource(@DrawableRes val resourcesId: Int) : CardIcon()
    data class Image(@DrawableRes val id: Int) : CardIcon()
    data class Vector(val imageVector: ImageVector) : CardIcon()
}

/** The ways screens build a CardIcon. */
object CardIcons {
    fun fromVector(imageVector: ImageVector): CardIcon = CardIcon.Vector(imageVector)

    fun from(@DrawableRes id: Int): CardIcon = CardIcon.Resource(id)

    fun forResource(@DrawableRes id: Int): CardIcon = CardIcon.IconResource(id)
}
