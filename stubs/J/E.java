// Stand-in for androidx.emoji2.text.flatbuffer.MetadataItem (obfuscated J.E): a flatbuffer table.
package J;

import java.nio.ByteBuffer;

public final class E {
    /** Position of the table in d. */
    public int a;
    public ByteBuffer d;

    /** The offset of field slot within the table, or 0 when the field is absent. */
    public int a(int slot) {
        int vtable = a - d.getInt(a);
        return slot < d.getShort(vtable) ? d.getShort(vtable + slot) : 0;
    }
}
