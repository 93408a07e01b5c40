// Stand-in for kotlin.jvm.functions.Function1 (obfuscated V2.l_2): only the members the project calls.
package V2;

public interface l_2 {
    Object invoke(Object argument);
}
