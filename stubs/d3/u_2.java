// Stand-in for kotlinx.coroutines.BuildersKt (obfuscated d3.u_2): only the members the project calls.
package d3;

public final class u_2 {
    private u_2() {}

    // withContext: the block runs in the caller's thread.
    public static Object q(N2.i_2 context, kotlin.jvm.functions.Function2<Object, Object, Object> block, N2.d_2 continuation) {
        return block.invoke(null, continuation);
    }
}
