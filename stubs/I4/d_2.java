// Stand-in for io.noties.markwon.core.CoreProps (obfuscated I4.d_2).
package I4;

import H4.j_2;

public final class d_2 {
    public static final j_2 a = new j_2("list-item-type");
    public static final j_2 b = new j_2("bullet-list-item-level");
    public static final j_2 c = new j_2("ordered-list-item-number");
    public static final j_2 d = new j_2("heading-level");
    public static final j_2 e = new j_2("link-destination");
    public static final j_2 f = new j_2("paragraph-is-in-tight-list");

    private d_2() {}
}
