// Stand-in for androidx.emoji2.text.MetadataRepo.Node (obfuscated p_2): a trie of emoji codepoint sequences.
package androidx.emoji2.text;

import android.util.SparseArray;

public final class p_2 {
    public final SparseArray<p_2> children;
    public l_2 data;

    public p_2(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Adds the emoji under its codepoints start..end; the node of the last one keeps it. */
    public void a(l_2 metadata, int start, int end) {
        int codepoint = metadata.a(start);
        p_2 node = children.get(codepoint);
        if (node == null) {
            node = new p_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
