package app.runnable

import state.MutableDelegate

/**
 * The shared state of one ripple indication (RippleIndicationBase.rippleImpl): whether ripples are
 * clipped to the bounds, and the alpha the ripple colour is drawn with (a State, read at draw time).
 */
class RippleImpl(val bounded: Boolean, val rippleAlpha: MutableDelegate)
