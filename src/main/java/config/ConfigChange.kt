package config

/**
 * A change of the app's configuration as the config listeners receive it (SetupLambda's kind 3
 * takes it and does nothing with it); no caller reads a member.
 */
interface ConfigChange
