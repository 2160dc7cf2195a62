package guard;

/**
 * The static face of {@link app.core.ExceptionGuard} for Java callers: a class whose guarded code
 * has thrown is blocked, and its guarded calls are skipped from then on.
 */
public final class ExceptionGuard {
    private ExceptionGuard() {
    }

    public static boolean isBlocked(Class<?> clazz) {
        return app.core.ExceptionGuard.INSTANCE.isCrashing(clazz);
    }

    public static void handleThrowable(Class<?> clazz, Throwable throwable) {
        app.core.ExceptionGuard.INSTANCE.handleThrowable(clazz, throwable);
    }
}
