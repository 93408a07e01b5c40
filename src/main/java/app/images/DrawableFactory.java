/*
 * Holds one Resources reference, set at construction and read through a public final field.
 */
package app.images;

import android.content.res.Resources;

public class DrawableFactory {
    public final Resources resources;

    public DrawableFactory(Resources resources) {
        this.resources = resources;
    }
}
