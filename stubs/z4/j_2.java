// Stand-in for org.commonmark.node.HtmlInline (obfuscated z4.j_2).
package z4;

public class j_2 extends q_2 {
    /** Literal. */
    public String f;
}
