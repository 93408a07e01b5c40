/*
 * A base type holding a map that keeps its keys in insertion order.
 */
package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Extras {
    final Map<Object, Object> map = new LinkedHashMap<>();
}
