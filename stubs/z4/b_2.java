// Stand-in for org.commonmark.node.BlockQuote (obfuscated z4.b_2).
package z4;

public class b_2 extends a_2 {
}
