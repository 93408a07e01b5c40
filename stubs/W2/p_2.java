// Stand-in for kotlin.text.Regex (obfuscated W2.p_2): only the members the project calls.
package W2;

import java.util.regex.Pattern;

public final class p_2 {
    public final Object c;

    public p_2(Pattern pattern) {
        this.c = pattern;
    }
}
