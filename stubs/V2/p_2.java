// Stand-in for kotlin.jvm.functions.Function2 (obfuscated V2.p_2): only the members the project calls.
package V2;

public interface p_2 {
    Object b(Object first, Object second);
}
