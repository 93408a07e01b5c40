// Stand-in for org.commonmark.node.Image (obfuscated z4.l_2).
package z4;

public class l_2 extends q_2 {
    /** Destination. */
    public String f;
}
