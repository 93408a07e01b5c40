// Stand-in for org.commonmark.node.Emphasis (obfuscated z4.f_2).
package z4;

public class f_2 extends q_2 {
}
