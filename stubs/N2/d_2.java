// Stand-in for kotlin.coroutines.Continuation (obfuscated N2.d_2): only the members the project calls.
package N2;

public interface d_2 {
    i_2 f();
}
