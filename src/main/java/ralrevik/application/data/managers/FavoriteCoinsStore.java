/*
 * Collects several unrelated roles in one class. Static helpers keep a set of favourite coin
 * strings in SharedPreferences. A decoder turns runs of printable characters into packed text, a
 * logger factory always returns the no-op logger, and a supplier returns a value chosen by the
 * type given at construction. decode reads characters from a DecodeState, maps each to a six-bit
 * value and hands groups of four to decodeChunk; a leftover group of up to three is finished with
 * a marker character and then either written out or pushed back onto the input. getInstance keeps
 * one shared instance of type 0.
 */
package ralrevik.application.data.managers;

import H.CodecUtil;

import S6.ValueSupplier;

import prefs.PreferenceStore;

import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.zzmz;
import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zznw;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzod;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzou;
import com.google.android.gms.internal.measurement.zzpa;
import com.google.android.gms.internal.measurement.zzpm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import R9.DecodeState;
import R9.StreamDecoder;

import org.slf4j.ILoggerFactory;
import org.slf4j.helpers.NOPLogger;

import org.slf4j.helpers.NOPLogger;

public final class FavoriteCoinsStore implements ValueSupplier, StreamDecoder, io.sentry.hints.l_2, ILoggerFactory {

    /**
     * Held for getInstance, which creates it on first use.
     */
    public static FavoriteCoinsStore instance;
    /**
     * Chooses what get returns; 0, as used by getInstance, falls to the default case.
     */
    public final int type;

    public FavoriteCoinsStore(int type) {
        this.type = type;
    }

    /**
     * Duplicates are ignored because the coins are kept as a set, and insertion order is not kept.
     */
    public static void addFavoriteCoin(String str) {
        HashSet<String> hashSet = new HashSet<>();
        SharedPreferences.Editor editor = PreferenceStore.editor;
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        Set<String> existingSet = sharedPreferences.getStringSet("pref_fav_coins", hashSet);
        // Copied before adding because the set returned by getStringSet must not be modified in
        // place.
        HashSet<String> favCoins = new HashSet<>(existingSet);
        favCoins.add(str);
        SharedPreferences.Editor edit = PreferenceStore.editor;
        edit.putStringSet("pref_fav_coins", favCoins);
        // apply writes in the background, so a read right after sees the change in memory while
        // the disk write may still be pending.
        edit.apply();
    }

    // Packs up to four 6-bit values into up to three 8-bit characters.
    public static String decodeChunk(StringBuilder sb) {
        // bytesInChunk counts the values to pack. Only the first four characters are read and
        // their values are not masked, so each must be in 0..63 to fit its six bits.
        int length = sb.length();
        int bytesInChunk = length - 0;

        if (bytesInChunk == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        int b1 = sb.charAt(0);
        int b2 = bytesInChunk >= 2 ? sb.charAt(1) : 0;
        int b3 = bytesInChunk >= 3 ? sb.charAt(2) : 0;
        int b4 = bytesInChunk >= 4 ? sb.charAt(3) : 0;

        // Example: values 1, 2, 3 and 4 give 270532, which splits into the bytes 4, 32 and 196.
        int bitmask = (b1 << 18) + (b2 << 12) + (b3 << 6) + b4;
        int out1 = (bitmask >> 16) & 0xFF;
        int out2 = (bitmask >> 8) & 0xFF;
        int out3 = bitmask & 0xFF;

        // One value yields one output character, two yield two, and three or four yield three.
        StringBuilder decoded = new StringBuilder(3);
        decoded.append((char) out1);
        if (bytesInChunk >= 2) {
            decoded.append((char) out2);
        }
        if (bytesInChunk >= 3) {
            decoded.append((char) out3);
        }
        return decoded.toString();
    }

    /**
     * Returns a new list on each call, empty when nothing is stored; its order follows the HashSet
     * and is unspecified.
     */
    public static ArrayList getFavoriteCoins() {
        HashSet<String> hashSet = new HashSet<>();
        SharedPreferences.Editor editor = PreferenceStore.editor;
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        Set<String> existingSet = sharedPreferences.getStringSet("pref_fav_coins", hashSet);
        HashSet<String> favCoins = new HashSet<>(existingSet);
        return new ArrayList(favCoins);
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized FavoriteCoinsStore getInstance() {
        FavoriteCoinsStore current = instance;
        if (current == null) {
            return instance = new FavoriteCoinsStore(0);
        }
        return current;
    }

    @Override
    public NOPLogger getLogger(String str) {
        // Every name gets the same no-op logger, so nothing logged through this factory is
        // written.
        return NOPLogger.NOP_LOGGER;
    }

    @Override
    public void decode(DecodeState decodeState) {
        // tpl collects six-bit values until four are ready.
        StringBuilder tpl = new StringBuilder();

        while (true) {
            boolean hasNext = decodeState.hasNext();
            String src = decodeState.input;
            StringBuilder sb = decodeState.output;
            if (!hasNext) {
                break;
            }
            int readChar = decodeState.readByte();
            // Characters 32 to 63 are kept as they are, and 64 to 94 drop by 64 to become 0 to 30,
            // so every kept value fits in six bits. Any other character is passed to
            // CodecUtil.failOn.
            if (readChar >= 32 && readChar <= 63) {
                tpl.append((char) readChar);
            } else if (readChar < 64 || readChar > 94) {
                CodecUtil.failOn((char) readChar);
                throw null;
            } else {
                int shifted = readChar - 64;
                tpl.append((char) shifted);
            }
            // pos advances only after a character was accepted.
            decodeState.pos++;
            if (tpl.length() < 4) {
                continue;
            }
            // A full group is packed and removed. Decoding goes on only if
            // CodecUtil.availableCount reports four more characters at the new position; otherwise
            // mark is reset and the loop stops.
            sb.append(decodeChunk(tpl));
            tpl.delete(0, 4);
            if (CodecUtil.availableCount(decodeState.pos, 4, src)
                    == 4) {
                continue;
            } else {
                decodeState.mark = 0;
                break;
            }
        }
        // terminating marker for the remaining chunk
        tpl.append('\u001f');
        try {
            // After the marker, length is one more than the leftover values: 1 when the last group
            // was complete, up to 4 when three values remain.
            int length = tpl.length();
            if (length == 0) {
                return;
            }
            if (length == 1) {
                // With no leftover values, only the window is adjusted. If the remaining input
                // exceeds the room left, the position moves by one and the room is measured again.
                // Decoding stops here when the input fits and the room is at most two.
                decodeState.seek(decodeState.position());
                int capacity = decodeState.window.end - decodeState.position();
                int bufSize = decodeState.input.length() - decodeState.offset - decodeState.pos;
                if (bufSize > capacity) {
                    decodeState.seek(decodeState.position() + 1);
                    capacity = decodeState.window.end - decodeState.position();
                }
                if (bufSize <= capacity && capacity <= 2) {
                    return;
                }
            }
            if (length <= 4) {
                // unreadCount excludes the marker, which is still packed into str2 together with
                // the leftover values.
                int unreadCount = length - 1;
                String str2 = decodeChunk(tpl);
                // The group counts as an unfinished end when input is exhausted and at most two
                // values remain, unless the window still has room for three after seeking past
                // them.
                boolean isEOF = !decodeState.hasNext() && unreadCount <= 2;
                if (unreadCount <= 2) {
                    decodeState.seek(decodeState.position() + unreadCount);
                    if (decodeState.window.end - decodeState.position() >= 3) {
                        decodeState.seek(decodeState.position() + str2.length());
                        isEOF = false;
                    }
                }
                // An unfinished end is pushed back: pos moves back over the leftover values and
                // the window is cleared, so those characters can be read again. Otherwise the
                // packed text is written out.
                if (isEOF) {
                    decodeState.window = null;
                    decodeState.pos -= unreadCount;
                } else {
                    StringBuilder sb2 = decodeState.output;
                    sb2.append(str2);
                }
            } else {
                throw new IllegalStateException("Count must not exceed 4");
            }
        } finally {
            // mark is reset on every exit, including the early returns and thrown exceptions.
            decodeState.mark = 0;
        }
    }

    // Returns the value selected by this instance's type.
    @Override
    public Object get() {
        // Cases 5, 6, 7, 13 and 15 are cast to int before boxing; type 0 and any value above 17
        // use the default.
        return switch (type) {
            case 1 -> zznx.zzb();
            case 2 -> zzmz.zzar();
            case 3 -> zzmz.zze();
            case 4 -> zzmz.zzam();
            case 5 -> (int) zzmz.zzl();
            case 6 -> (int) zzpa.zzc();
            case 7 -> (int) zzmz.zzi();
            case 8 -> zzmz.zzx();
            case 9 -> zzod.zza();
            case 10 -> zzmz.zzaw();
            case 11 -> zzmz.zzao();
            case 12 -> zznw.zzb();
            case 13 -> (int) zzmz.zzac();
            case 14 -> zzou.zzb();
            case 15 -> (int) zzmz.zzak();
            case 16 -> zzpm.zza();
            case 17 -> zzoj.zzb();
            default -> zzne.zzb();
        };
    }
}
