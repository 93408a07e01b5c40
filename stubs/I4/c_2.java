// Stand-in for io.noties.markwon.core.CoreProps.ListItemType (obfuscated I4.c_2).
package I4;

public enum c_2 {
    BULLET,
    ORDERED
}
