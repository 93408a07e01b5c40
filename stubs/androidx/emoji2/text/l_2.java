// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer (obfuscated l_2): one emoji of a metadata repo.
package androidx.emoji2.text;

import app.download.DownloadDispatcher;

import java.nio.ByteBuffer;

public final class l_2 {
    public final DownloadDispatcher repo;
    public final int index;

    public l_2(Object repo, int index) {
        this.repo = (DownloadDispatcher) repo;
        this.index = index;
    }

    /** The metadata item of this emoji: entry index of the list vector (field 6). */
    public J.E b() {
        Q.b_2 list = (Q.b_2) repo.target;
        J.E item = new J.E();
        int offset = list.a(6);
        if (offset != 0) {
            ByteBuffer bb = list.d;
            int vector = offset + list.a + bb.getInt(offset + list.a) + 4;
            int element = vector + 4 * index;
            item.a = element + bb.getInt(element);
            item.d = bb;
        }
        return item;
    }

    /** The codepoint at position i of the emoji's sequence (field 16). */
    public int a(int i) {
        J.E item = b();
        int offset = item.a(16);
        if (offset == 0) {
            return 0;
        }
        int vector = offset + item.a + item.d.getInt(offset + item.a) + 4;
        return item.d.getInt(vector + 4 * i);
    }
}
