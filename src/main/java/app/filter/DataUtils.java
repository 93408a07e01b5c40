/*
 * A static helper that turns a BitSet into a list of long words.
 */
package app.filter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class DataUtils {
    private DataUtils() {}

    /** Packs the bits 64 to a word: bit j of word i is bit i * 64 + j of the set. */
    public static List<Long> bitSetToList(BitSet bits) {
        // length() is one past the highest set bit, so an empty set gives zero words; a length of
        // 65 gives (65 + 63) / 64 = 2 words.
        int words = (bits.length() + 63) / 64;
        List<Long> list = new ArrayList<>(words);
        for (int i = 0; i < words; i++) {
            long word = 0;
            for (int j = 0; j < 64; j++) {
                if (bits.get(i * 64 + j)) {
                    word |= 1L << j;
                }
            }
            list.add(word);
        }
        return list;
    }
}
