package events

/** The app's event bus: one shared single of SetupLambda kind 5 (the screens post through org.greenrobot.eventbus.EventBus). */
class EventBus
