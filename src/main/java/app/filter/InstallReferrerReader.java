/*
 * A component that gives the referrer connection access to its container's logger and scheduler.
 */
package app.filter;

public final class InstallReferrerReader extends BaseComponent {
    public InstallReferrerReader(ServiceContainer container) {
        super(container);
    }
}
