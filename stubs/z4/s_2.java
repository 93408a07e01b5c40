// Stand-in for org.commonmark.node.Paragraph (obfuscated z4.s_2).
package z4;

public class s_2 extends a_2 {
}
