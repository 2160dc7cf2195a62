// Stand-in for the Facebook SDK's FacebookException, under the app's renamed package (not served here).
package platform

class PlatformException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
