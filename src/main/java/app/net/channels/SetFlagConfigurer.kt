/*
 * A configuration callback that sets enabled to true only on PluginConfigFlags instances and
 * leaves every other PluginConfig untouched.
 */
package app.net.channels

object SetFlagConfigurer : (PluginConfig) -> Unit {
    override fun invoke(configuration: PluginConfig) {
        if (configuration is PluginConfig.PluginConfigFlags) {
            configuration.enabled = true
        }
    }
}
