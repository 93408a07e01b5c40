// Stand-in for kotlin.coroutines.CoroutineContext (obfuscated N2.i_2): only the members the project calls.
package N2;

public interface i_2 {
    // The empty context: it holds no element.
    i_2 EMPTY = key -> null;

    Object d(Object key);
}
