/*
 * Provides static string and int helpers, chiefly concatWithDimensions, which every dimension
 * message class uses. Instances act as a listener event: invoke casts the listener it is handed to
 * PlaybackListener and calls onPlaybackEvent.
 */
package app.inapp;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_common.zzbf;
import com.google.android.gms.internal.mlkit_common.zzbj;

import core.model.IntSize;
import app.listeners.ListenerNotifier;
import app.playback.PlaybackListener;

public final class LogStringBuilder implements ListenerNotifier.Event {
    public LogStringBuilder(PlaybackListener.EventInfo eventInfo, androidx.media3.common.MediaItem media, int index) {}

    /**
     * The argument must be a PlaybackListener; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).onPlaybackEvent();
    }

    /**
     * Computes value * factor + addend + extra in int arithmetic, so overflow wraps silently. For
     * example, 3, 4, 5 and 6 give 12 + 5 + 6 = 23.
     */
    public static int multiplyAdd(int value, int factor, int addend, int extra) {
        return (value * factor) + addend + extra;
    }

    /**
     * Creates a zzbf, passes the value to zza and returns what zzb yields.
     */
    public static zzbj buildOptions(int value) {
        zzbf builder = new zzbf();
        builder.zza(value);
        return builder.zzb();
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the appended view
     * text.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.toString());
        return builder.toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * A null IntSize appears as the text null instead of throwing, because
     * StringBuilder.append(Object) handles null that way.
     */
    public static String concatWithDimensions(String prefix, IntSize intSize) {
        return new StringBuilder(prefix).append(intSize).toString();
    }

    /**
     * Like appendObjectAndString, this appends to the caller's builder and returns its full text.
     */
    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendObjectAndString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Plain int sum; overflow wraps without any error.
     */
    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }
}
