/*
 * Writes a parameter value into an O_2 by its Java type, choosing one of three setters. It expects
 * values already narrowed to String, Long or Double, as normalizeParamValue does.
 */
package app.filter;

import com.google.android.gms.internal.measurement.O_2;

// Writes a parameter value into its message by type.
public final class ParamSerializer extends InitializableComponent {
    public ParamSerializer(ServiceContainer container) {
        super(container);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public void setParamValue(O_2 param, Object value) {
        if (value instanceof String) {
            param.i((String) value);
        } else if (value instanceof Long) {
            param.j((Long) value);
        } else if (value instanceof Double) {
            param.k((Double) value);
        } else {
            // Other types, including Integer, Boolean and null, are not converted; they are logged
            // as an error and this call writes nothing.
            container.logger.error.logWithValue(value, "Ignoring invalid (type) event param value");
        }
    }
}
