// Stand-in for the MoEngage cards SDK's card controller (not served here): only its log tag.
package app.cards

class InfoCard {
    val tag = "CardsCore_2.0.2_CardController"
}
