/*
 * Defines the single event type, a positions update, that the futures bus carries.
 */
package feature.future

sealed interface FutureEvent {
    data object UpdatePositions : FutureEvent
}
