// Stand-in for org.commonmark.node.StrongEmphasis (obfuscated z4.u_2).
package z4;

public class u_2 extends q_2 {
}
