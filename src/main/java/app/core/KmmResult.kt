/*
 * Wraps a Kotlin Result in a plain class and refuses to hold fatal JVM errors, interruption or
 * cancellation: building one around such a failure throws that exception instead. Equality and
 * hash code follow the wrapped Result. toString prints either the success value with its class
 * name or the failure's class and message.
 */
package app.core

import java.util.concurrent.CancellationException

class KmmResult<T>(val value: Result<T>) {
    init {
        // Fatal throwables are rethrown instead of being wrapped.
        val exception = value.exceptionOrNull()
        // Cancellation is listed so that a cancelled coroutine's exception keeps propagating
        // instead of being stored as a failure.
        if (exception != null && (exception is VirtualMachineError || exception is ThreadDeath ||
                exception is InterruptedException || exception is LinkageError ||
                exception is CancellationException)
        ) {
            throw exception
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type arguments are erased, so any two instances compare by their wrapped Result alone.
        if (javaClass != other?.javaClass) return false
        other as KmmResult<*>
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    /**
     * Example: Result.success(5) prints KmmResult.success<Int>(5), and a failure holding
     * IllegalStateException("boom") prints KmmResult.failure(IllegalStateException(boom)).
     */
    override fun toString(): String = "KmmResult" + if (value.isSuccess) {
        // For a null success value the !! throws inside runCatching, so the type tag is dropped
        // and the output is KmmResult.success(null).
        val typeName = runCatching { "<${value.getOrThrow()!!::class.simpleName}>" }.getOrDefault("")
        ".success$typeName(${value.getOrThrow()})"
    } else {
        val className = value.exceptionOrNull()?.let { runCatching { it::class.simpleName }.getOrNull() }
        val message = value.exceptionOrNull()?.let { exception -> exception.message?.let { "($it)" } ?: "" }
        ".failure${className?.let { "($it" }}$message${className?.let { ")" }}"
    }
}
