/*
 * Pairs a key with an integer type and an optional string map; the map constructor always sets
 * type 3, while the other constructor leaves values null.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueHolder {
    public final String key;
    @NonNull
    public final int type;
    public Map<String, String> values;

    public KeyValueHolder(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public KeyValueHolder(HashMap hashMap, String key) {
        this.key = key;
        this.values = hashMap;
        this.type = 3;
    }
}
