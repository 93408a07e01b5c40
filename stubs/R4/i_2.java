// Stand-in for io.noties.markwon.image.ImageProps (obfuscated R4.i_2).
package R4;

import H4.j_2;

public final class i_2 {
    public static final j_2 a = new j_2("image-destination");
    public static final j_2 b = new j_2("image-replacement-text-is-link");
    public static final j_2 c = new j_2("image-size");

    private i_2() {}
}
