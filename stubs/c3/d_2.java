// Stand-in for kotlin.text.ScreenFloatValueRegEx (obfuscated c3.d_2): the float-literal screening pattern given in
// the java.lang.Double.valueOf(String) documentation.
package c3;

import java.util.regex.Pattern;

public final class d_2 {
    private static final String DIGITS = "(\\p{Digit}+)";
    private static final String HEX_DIGITS = "(\\p{XDigit}+)";
    private static final String EXP = "[eE][+-]?" + DIGITS;

    public static final W2.p_2 a = new W2.p_2(Pattern.compile("[\\x00-\\x20]*[+-]?(NaN|Infinity|(((" + DIGITS + "(\\.)?("
            + DIGITS + "?)(" + EXP + ")?)|(\\.(" + DIGITS + ")(" + EXP + ")?)|((" + "(0[xX]" + HEX_DIGITS + "(\\.)?)|(0[xX]"
            + HEX_DIGITS + "?(\\.)" + HEX_DIGITS + "))[pP][+-]?" + DIGITS + "))[fFdD]?))[\\x00-\\x20]*"));

    private d_2() {
    }
}
