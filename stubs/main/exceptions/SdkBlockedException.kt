// Stand-in for the MoEngage SDK's blocked-SDK error, under the app's renamed package (not served here).
package exceptions

class SdkBlockedException(message: String? = null) : Exception(message)
