// Stand-in for the MoEngage in-app SDK's display size of a video widget (not served here).
package display

enum class DisplayMode { FULLSCREEN, MINIMISED }
