/*
 * Wraps one private SharedPreferences file and exposes typed views over single keys: an app
 * instance id string and a referrer timestamp, plus a consent snapshot. The pref classes are inner
 * (non-static), so each one reads and writes through the enclosing prefs.
 */
package app.filter;

import android.content.Context;
import android.content.SharedPreferences;

// Measurement values kept across runs in shared preferences.
public final class PersistedState extends InitializableComponent {
    private final SharedPreferences prefs;
    public final StringPref appInstanceId;
    public final LongPref referrerTimestamp;

    public PersistedState(ServiceContainer container) {
        super(container);
        prefs = container.context.getSharedPreferences("app.measurement", Context.MODE_PRIVATE);
        appInstanceId = new StringPref("app_instance_id");
        referrerTimestamp = new LongPref("referrer_timestamp");
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public Consent getConsent() {
        // A missing analytics_storage entry counts as granted; the Consent is a snapshot that
        // later writes do not change.
        return new Consent(prefs.getBoolean("analytics_storage", true));
    }

    public static final class Consent {
        private final boolean analyticsStorage;

        Consent(boolean analyticsStorage) {
            this.analyticsStorage = analyticsStorage;
        }

        public boolean isAnalyticsStorageGranted() {
            return analyticsStorage;
        }
    }

    public final class StringPref {
        private final String key;

        StringPref(String key) {
            this.key = key;
        }

        public void set(String value) {
            if (value == null) {
                // Null removes the key instead of storing null, so a cleared value and a key never
                // set look the same.
                prefs.edit().remove(key).apply();
            } else {
                prefs.edit().putString(key, value).apply();
            }
        }
    }

    public final class LongPref {
        private final String key;

        LongPref(String key) {
            this.key = key;
        }

        public long get() {
            // A missing key reads as 0, so a stored 0 cannot be told apart from a key never set.
            return prefs.getLong(key, 0L);
        }

        public void set(long value) {
            // apply writes to disk in the background, but a get right after already sees the new
            // value in memory.
            prefs.edit().putLong(key, value).apply();
        }
    }
}
