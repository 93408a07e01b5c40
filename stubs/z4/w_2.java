// Stand-in for org.commonmark.node.ThematicBreak (obfuscated z4.w_2).
package z4;

public class w_2 extends a_2 {
}
