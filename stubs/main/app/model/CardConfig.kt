// Stand-in for the MoEngage cards SDK's config model as its sync store names it (not served here):
// the cards stand-in's app.card.CardConfig.
package app.model

typealias CardConfig = app.card.CardConfig
