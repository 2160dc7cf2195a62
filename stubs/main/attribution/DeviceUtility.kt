// Stand-in for the Facebook SDK's device utility, under the app's renamed package (not served here): the app only
// names its instance; nothing leaves the machine.
package attribution

/** The SDK's device helpers; the app reads none of them, it only touches the instance. */
object DeviceUtility
