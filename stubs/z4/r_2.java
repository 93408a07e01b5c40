// Stand-in for org.commonmark.node.OrderedList (obfuscated z4.r_2).
package z4;

public class r_2 extends o_2 {
    /** The number of the next item. */
    public int g = 1;
}
