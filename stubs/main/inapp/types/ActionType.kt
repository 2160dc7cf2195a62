// Stand-in for the MoEngage in-app SDK's action types (not served here).
package inapp.types

enum class ActionType { DISMISS, NAVIGATE, SHARE, COPY_TEXT, CALL, SMS, TRACK_DATA, CUSTOM_ACTION, CONDITION_ACTION, RATING_CHANGE }
