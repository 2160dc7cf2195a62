package app.net.channels

/**
 * The configuration handed to a channel plug-in's configurer. The flags kind carries the switch that
 * SetFlagConfigurer turns on.
 */
sealed class PluginConfig {
    class PluginConfigFlags(var enabled: Boolean = false) : PluginConfig()
}
