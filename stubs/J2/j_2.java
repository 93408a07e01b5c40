// Stand-in for kotlin.Unit (obfuscated J2.j_2): only the members the project calls.
package J2;

public final class j_2 {
    public static final j_2 a = new j_2();

    private j_2() {}
}
