/*
 * Names two support choices, Close and Support, with no attached behaviour.
 */
package app.kyc

enum class SupportAction {
    Close, Support
}
