/*
 * Formatting hooks for log text; both return their argument unchanged, so names and ids appear in
 * logs exactly as given.
 */
package app.filter;

public final class LogFormatter extends InitializableComponent {
    public LogFormatter(ServiceContainer container) {
        super(container);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public String formatParamName(String name) {
        return name;
    }

    public String formatAppId(String appId) {
        return appId;
    }
}
