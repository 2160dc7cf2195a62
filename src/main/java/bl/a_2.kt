/*
 * Exception type that carries only a message supplied by the caller.
 */
package bl

class a_2(msg: String) : Exception(msg)
