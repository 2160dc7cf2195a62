/*
 * Exception type that takes only a message string and extends Throwable directly.
 */
package app.core

class AppException(errorMessage: String) : Throwable(errorMessage)
