/*
 * isEnabled delegates to getFlag, which ignores both its app id and its flag argument, so the
 * string constants only name the flags.
 */
package app.filter;

// Feature flags with their local default values; every flag is on.
public final class ConfigFlags {
    public static final String INSTANCE_ID_CONSENT_CHECK = "measurement.instance_id.consent_check";
    public static final String timestampHistoryFlag = "measurement.audience.filter_timestamp_history";

    public boolean getFlag(String appId, Object flag) {
        return true;
    }

    public boolean isEnabled(String appId, Object flag) {
        return getFlag(appId, flag);
    }
}
