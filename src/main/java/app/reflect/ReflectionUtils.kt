/*
 * Turns reflection lookups and calls into null-returning operations. Each method first returns
 * null if ExceptionGuard reports this object as crashing. A missing class or method, or an access
 * or target failure, also yields null. Any other Throwable is passed to
 * ExceptionGuard.handleThrowable before null is returned, so callers must null-check every result.
 */
package app.reflect

import app.core.ExceptionGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object ReflectionUtils {
    
    const val ZERO = 0
    
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) return null
        return try {
            try {
                // The single-argument forName also initialises the class, so its static
                // initialisers run on first lookup.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(ReflectionUtils::class.java, e)
            null
        }
    }
    
    @JvmStatic
    fun getDeclaredMethodOrNull(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) return null
        return try {
            try {
                // Searches methods of any visibility, but only those declared on clazz itself, not
                // inherited ones.
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(ReflectionUtils::class.java, e)
            null
        }
    }
    
    @JvmStatic
    fun getMethodOrNull(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) return null
        return try {
            try {
                // Finds only public methods, including ones inherited from superclasses and
                // interfaces.
                clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(ReflectionUtils::class.java, e)
            null
        }
    }
    
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, target: Any?, method: Method, vararg args: Any?): Any? {
        if (ExceptionGuard.isCrashing(ReflectionUtils::class.java)) return null
        return try {
            // A target of the wrong type makes cast throw ClassCastException, which the outer
            // catch reports; a null target stays null, which suits static methods.
            val castTarget = target?.let { clazz.cast(it) }
            try {
                method.invoke(castTarget, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            ExceptionGuard.handleThrowable(ReflectionUtils::class.java, e)
            null
        }
    }
}
