// Stand-in for kotlin.jvm.functions.Function1 (obfuscated K2.a_2): only the members the project calls.
package K2;

import kotlin.jvm.functions.Function1;

public interface a_2 extends Function1<Object, Object> {
}
