// Stand-in for the default event parameters message (obfuscated M_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class M_2 implements V0_2.Message {
    public long time;
    public List<P_2> params = new ArrayList<>();

    public static L_2 v() {
        return new L_2(new M_2());
    }

    public static void D(long time, M_2 message) {
        message.time = time;
    }

    @Override
    public M_2 copy() {
        M_2 copy = new M_2();
        copy.time = time;
        copy.params = new ArrayList<>(params);
        return copy;
    }

    /** Serializes the message: the time, the count, then each parameter's name, type and value. */
    public byte[] a() {
        // This DataOutputStream layout is not the protobuf wire format that the library's messages
        // serialize to.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(time);
            out.writeInt(params.size());
            for (P_2 param : params) {
                out.writeUTF(param.name);
                if (param.value instanceof Long) {
                    out.writeByte('l');
                    out.writeLong((Long) param.value);
                } else if (param.value instanceof Double) {
                    out.writeByte('d');
                    out.writeDouble((Double) param.value);
                } else if (param.value != null) {
                    out.writeByte('s');
                    out.writeUTF(param.value.toString());
                } else {
                    out.writeByte('n');
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
