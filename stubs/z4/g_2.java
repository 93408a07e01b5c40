// Stand-in for org.commonmark.node.FencedCodeBlock (obfuscated z4.g_2).
package z4;

public class g_2 extends a_2 {
    /** Literal. */
    public String i;
}
