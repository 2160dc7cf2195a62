/*
 * Exception type that carries only a message supplied by the caller.
 */
package bl

class b_2(msg: String) : Exception(msg)
