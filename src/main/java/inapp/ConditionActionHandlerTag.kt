package inapp

/** The engine base under the in-app module's package, as its log messages name it. */
typealias ConditionActionHandler = app.inapp.ConditionActionHandler

/** The log tag of a view engine. */
val ConditionActionHandler.tag: String
    get() = "InApp_8.2.0_ViewEngine"
