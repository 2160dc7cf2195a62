package preferences

/** The app's preference store: one shared single of the network module (SetupLambda kind 4). */
class PreferenceDataStore
