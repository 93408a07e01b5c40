// Stand-in for io.noties.markwon.SpanFactory (obfuscated J4.a_2).
package J4;

public interface a_2 {
    Object a(H4.d_2 configuration, H0.j_2 props);
}
