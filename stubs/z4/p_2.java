// Stand-in for org.commonmark.node.ListItem (obfuscated z4.p_2).
package z4;

public class p_2 extends a_2 {
}
