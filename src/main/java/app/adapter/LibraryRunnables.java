package app.adapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Adapter: runs a library's own private step that shrunk code names by the library's private members
 * (Compose's AndroidComposeView hover-exit runnable, Material's CarouselLayoutManager keyline refresh,
 * the activity, appcompat, emoji2 and Material text-field steps of androidx.activity.k_2, and the
 * click steps of media3's text-track list and Material's date picker toggle in app.ui.listeners.ClickDispatcher).
 * Those members have no public name, so they are reached by their real names through reflection.
 */
public final class LibraryRunnables {
    private LibraryRunnables() {
    }

    /** Runs the Runnable that {@code owner} keeps in its private field {@code field}. */
    public static void runField(Object owner, String field) {
        ((Runnable) get(owner, field)).run();
    }

    /** Calls {@code owner}'s private no-argument method {@code method}. */
    public static void call(Object owner, String method) {
        try {
            Method m = owner.getClass().getDeclaredMethod(method);
            m.setAccessible(true);
            m.invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls {@code owner}'s private one-argument method {@code method} (a click step) with {@code view}. */
    public static void call(Object owner, String method, android.view.View view) {
        try {
            Method m = owner.getClass().getDeclaredMethod(method, android.view.View.class);
            m.setAccessible(true);
            m.invoke(owner, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads {@code owner}'s private field {@code field}. */
    public static Object get(Object owner, String field) {
        try {
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes {@code value} to {@code owner}'s private field {@code field}. */
    public static void set(Object owner, String field, Object value) {
        try {
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
