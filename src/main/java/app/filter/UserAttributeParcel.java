/*
 * An immutable pair of name and value; the engine stores getValue under the attribute's name.
 */
package app.filter;

public final class UserAttributeParcel {
    public final String name;
    public final Object value;

    public UserAttributeParcel(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
