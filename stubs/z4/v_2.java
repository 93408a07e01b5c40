// Stand-in for org.commonmark.node.Text (obfuscated z4.v_2).
package z4;

public class v_2 extends q_2 {
    /** Literal. */
    public String f;
}
