/*
 * Exception that carries a message and wraps another exception as its cause.
 */
package bl

class c_2(msg: String, parent: Exception) : Exception(msg, parent)
