// Stand-in for okhttp3.internal.Util (obfuscated k3.b_2): only the members the project calls.
package k3;

public final class b_2 {
    public static final byte[] a = new byte[0];
    public static final String g = "OkHttp";

    private b_2() {}
}
