/*
 * Helpers that shape values for events. They map campaign query keys to parameter names, coerce
 * parameter values into types a Bundle entry holds, copy params into new events, and hand a string
 * back to a receiver. putParam writes only the types that normalizeParamValue can return.
 */
package app.filter;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.I3_2;

// Parameter and campaign helpers of the measurement components.
public final class MeasurementUtils extends InitializableComponent {
    /**
     * The arrays are parallel: the URI key at index i maps to the parameter name at the same
     * index, so both arrays must keep the same length and order.
     */
    private static final String[] CAMPAIGN_KEYS = {"utm_campaign", "utm_source", "utm_medium", "utm_term", "utm_content", "utm_id", "gclid"};
    private static final String[] CAMPAIGN_PARAMS = {"campaign", "source", "medium", "term", "content", "campaign_id", "gclid"};

    public MeasurementUtils(ServiceContainer container) {
        super(container);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public void sendString(String value, I3_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        try {
            receiver.a(bundle);
        } catch (RuntimeException e) {
            container.logger.warning.logWithValue(e, "Error returning string value to wrapper");
        }
    }

    /** Returns the campaign parameters found in the uri's query, or null when there are none. */
    public Bundle parseCampaignParams(Uri uri) {
        Bundle campaign = null;
        for (int i = 0; i < CAMPAIGN_KEYS.length; i++) {
            String value = uri.getQueryParameter(CAMPAIGN_KEYS[i]);
            // Empty values are skipped like missing ones; for example, ?utm_source=x&utm_medium=
            // gives a bundle holding only source=x.
            if (value != null && !value.isEmpty()) {
                if (campaign == null) {
                    campaign = new Bundle();
                }
                campaign.putString(CAMPAIGN_PARAMS[i], value);
            }
        }
        return campaign;
    }

    /** Returns the value in a form an event parameter can hold, or null when it cannot hold it. */
    public Object normalizeParamValue(Object value, String name) {
        if (value instanceof String) {
            String text = (String) value;
            // Example: a 150-character string comes back as its first 100 characters.
            return text.length() > 100 ? text.substring(0, 100) : text;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // All integer types widen to long, so Integer 7 comes back as Long 7.
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            // Booleans become 1 or 0 as longs, since no boolean form is returned.
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Bundle) {
            return value;
        }
        // Any other type, including null, arrays and Character, yields null.
        return null;
    }

    /**
     * Values of other types, including null, are not written, and no error is given.
     */
    public void putParam(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(name, (Bundle) value);
        }
    }

    public EventParcel createEvent(String appId, String name, Bundle params, String origin, long time, boolean fromService) {
        // The params are copied so the event keeps its own set of keys; null params become an
        // empty bundle.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        return new EventParcel(name, new DownloadItem(copy), origin, time);
    }
}
