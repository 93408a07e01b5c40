/*
 * Immutable holder of an app id, which the engine uses as the prefix of per-app keys.
 */
package app.filter;

public final class AppMetadata {
    public final String appId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
