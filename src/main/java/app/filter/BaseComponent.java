/*
 * Base for components; container and services are set to the same ServiceContainer, so either
 * field reaches it.
 */
package app.filter;

public abstract class BaseComponent {
    public final ServiceContainer container;
    public final ServiceContainer services;

    public BaseComponent(ServiceContainer container) {
        this.container = container;
        this.services = container;
    }
}
