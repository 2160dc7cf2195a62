package util;

import java.util.Map;

/** Fills a layout tag map: each tag maps to the layout id that precedes it in the arguments. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static void putEntries(int id1, Map<String, Integer> tagToId, String tag1, int id2, String tag2,
            int id3, String tag3, int id4, String tag4) {
        tagToId.put(tag1, id1);
        tagToId.put(tag2, id2);
        tagToId.put(tag3, id3);
        tagToId.put(tag4, id4);
    }
}
