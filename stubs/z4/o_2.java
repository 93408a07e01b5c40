// Stand-in for org.commonmark.node.ListBlock (obfuscated z4.o_2).
package z4;

public class o_2 extends a_2 {
    /** Tight list. */
    public boolean f;
}
