// Stand-in for androidx.emoji2.text.flatbuffer.MetadataList (obfuscated Q.b_2): a flatbuffer table.
package Q;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class b_2 {
    /** Position of the table in d. */
    public int a;
    public ByteBuffer d;

    /** Reads the root table of a metadata buffer. */
    public b_2(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.d = buffer;
        this.a = buffer.getInt(buffer.position()) + buffer.position();
    }

    /** The offset of field slot within the table, or 0 when the field is absent. */
    public int a(int slot) {
        int vtable = a - d.getInt(a);
        return slot < d.getShort(vtable) ? d.getShort(vtable + slot) : 0;
    }
}
