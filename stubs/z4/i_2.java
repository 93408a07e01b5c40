// Stand-in for org.commonmark.node.Heading (obfuscated z4.i_2).
package z4;

public class i_2 extends a_2 {
    /** Level. */
    public int f;
}
