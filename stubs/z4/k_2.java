// Stand-in for org.commonmark.node.HtmlBlock (obfuscated z4.k_2).
package z4;

public class k_2 extends a_2 {
    /** Literal. */
    public String f;
}
