/*
 * A component bound to a ServiceContainer that adds nothing to BaseComponent.
 */
package app.filter;

public final class AppContext extends BaseComponent {
    public AppContext(ServiceContainer container) {
        super(container);
    }
}
