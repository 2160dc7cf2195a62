package app.compose.cards

import ralrevik.application.R

/** The drawable of a toolbar's back arrow, as screens pass it to their toolbar's navigation icon. */
val arrowBackIcon: Int = R.drawable.ic_back
