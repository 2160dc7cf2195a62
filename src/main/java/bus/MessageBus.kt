// Adapter: the shrunk names of EventBus (org.greenrobot.eventbus) that some screens import:
// bus.MessageBus is EventBus, bus.OnMessage its @Subscribe annotation.
package bus

typealias MessageBus = org.greenrobot.eventbus.EventBus

typealias OnMessage = org.greenrobot.eventbus.Subscribe

/** The receive screen's name for @Subscribe. */
typealias MessageSubscriber = org.greenrobot.eventbus.Subscribe
