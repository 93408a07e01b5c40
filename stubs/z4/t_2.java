// Stand-in for org.commonmark.node.SoftLineBreak (obfuscated z4.t_2).
package z4;

public class t_2 extends q_2 {
}
