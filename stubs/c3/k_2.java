// Stand-in for kotlin.text.StringsKt (obfuscated c3.k_2): only the members the project calls.
package c3;

import java.util.List;

import kotlin.text.StringsKt;

public final class k_2 {
    private k_2() {
    }

    public static List<String> w0(CharSequence s, String[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static String A0(String s, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(s, '.', missingDelimiterValue);
    }

    public static boolean m0(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}
