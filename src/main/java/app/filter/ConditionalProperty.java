/*
 * Wraps a user attribute; the engine keys it by the attribute's name.
 */
package app.filter;

public final class ConditionalProperty {
    public final UserAttributeParcel attribute;

    public ConditionalProperty(UserAttributeParcel attribute) {
        this.attribute = attribute;
    }
}
