// Stand-in for the protobuf-lite message builder (obfuscated V0_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

public class V0_2 {
    /** A message the builder can copy before changing it. */
    public interface Message {
        Message copy();
    }

    /** The message under construction. */
    public Object c;
    /** Set once the message has been handed out, so the next change copies it first. */
    public boolean d;

    public V0_2(Message message) {
        this.c = message;
    }

    public void e() {
        c = ((Message) c).copy();
    }

    public Object a() {
        d = true;
        return c;
    }
}
