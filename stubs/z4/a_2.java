// Stand-in for org.commonmark.node.Block (obfuscated z4.a_2).
package z4;

public abstract class a_2 extends q_2 {
}
