// Stand-in for org.commonmark.node.Code (obfuscated z4.d_2).
package z4;

public class d_2 extends q_2 {
    /** Literal. */
    public String f;
}
