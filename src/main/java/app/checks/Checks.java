/*
 * Static guards that throw on a null reference or on a null or empty string, and otherwise return
 * the value unchanged so they can wrap an expression.
 */
package app.checks;

import android.text.TextUtils;

public final class Checks {
    private Checks() {}

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
