/*
 * Creates an Extras whose map starts with every entry of another Extras' map.
 */
package app.extras;

public final class ExtrasCopy extends Extras {
    public ExtrasCopy(Extras initialExtras) {
        this.map.putAll(initialExtras.map);
    }
}
