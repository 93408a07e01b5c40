/*
 * Immutable wrapper around one name string, set once at construction.
 */
package app.params;

// The name of one provider configuration parameter.
public final class ParamKey {
    public final String name;

    public ParamKey(String name) {
        this.name = name;
    }
}
