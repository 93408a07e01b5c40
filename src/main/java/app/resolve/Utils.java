/*
 * Static color helpers for views: resolving a theme color attribute, and blending one color over
 * another.
 */
package app.resolve;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class Utils {
    private Utils() {
    }

    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Theme attribute " + view.getResources().getResourceName(attr) + " is not set");
        }
        // A nonzero resourceId means the attribute points to a color resource, which ContextCompat
        // loads; otherwise the color literal is in data.
        return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
    }

    public static int layer(int bg, int overlay, float alpha) {
        // The overlay's own alpha is scaled first, so alpha 255 with 0.12 gives round(30.6) = 31;
        // that color is then composited over bg.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha)), bg);
    }
}
