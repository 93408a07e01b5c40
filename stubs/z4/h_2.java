// Stand-in for org.commonmark.node.HardLineBreak (obfuscated z4.h_2).
package z4;

public class h_2 extends q_2 {
}
