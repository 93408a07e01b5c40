// Stand-in for org.commonmark.node.Link (obfuscated z4.n_2).
package z4;

public class n_2 extends q_2 {
    /** Destination. */
    public String f;
}
