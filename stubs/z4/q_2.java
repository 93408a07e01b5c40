// Stand-in for org.commonmark.node.Node (obfuscated z4.q_2): only the members the project calls.
package z4;

public abstract class q_2 {
    /** Parent. */
    public q_2 a;
    /** First child. */
    public q_2 b;
    /** Next sibling. */
    public q_2 e;

    public q_2 c() {
        return a;
    }

    public void a(H4.i_2 visitor) {
        visitor.visit(this);
    }
}
