package icons

import app.ui.icons.CardIcon

/** Where an icon comes from, as the wallet's cards name it: a drawable is a [CardIcon.IconResource]. */
object IconSource {
    fun Resource(resId: Int): CardIcon = CardIcon.IconResource(resId)
}
