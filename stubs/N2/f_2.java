// Stand-in for kotlin.coroutines.ContinuationInterceptor (obfuscated N2.f_2): only the members the project calls.
package N2;

public interface f_2 extends i_2 {
}
