// Stand-in for io.noties.markwon.MarkwonVisitor (obfuscated H4.i_2): only the members the project calls.
package H4;

public interface i_2 {
    void visit(z4.q_2 node);
}
