// Stand-in for the MoEngage in-app SDK's nudge position (not served here).
package nudge

enum class NudgePosition { TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, ANY }
