// Stand-in for a Markwon core node visitor (obfuscated I4.a_2): a is the case DownloadDispatcher.visit runs.
package I4;

public final class a_2 {
    public final int a;

    public a_2(int a) {
        this.a = a;
    }
}
