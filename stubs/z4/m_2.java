// Stand-in for org.commonmark.node.IndentedCodeBlock (obfuscated z4.m_2).
package z4;

public class m_2 extends a_2 {
    /** Literal. */
    public String f;
}
