// Shrunk media3 track selection step (declared nowhere else): SwitchRunnable 6 only casts to it, so it has no members.
package tracks

class TrackSelectionHelper
