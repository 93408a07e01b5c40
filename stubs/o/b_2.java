// Stand-in for androidx.collection.ArrayMap (obfuscated o.b_2): only the members the project calls.
package o;

import java.util.LinkedHashMap;

public class b_2<K, V> extends LinkedHashMap<K, V> {
    /** The current number of entries. */
    public int d;

    public b_2(int capacity, int unused) {
        super(Math.max(capacity, 0));
    }

    /**
     * putAll and iterator removal skip these overrides and leave d stale.
     */
    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        d = size();
        return previous;
    }

    @Override
    public V remove(Object key) {
        V previous = super.remove(key);
        d = size();
        return previous;
    }

    @Override
    public void clear() {
        super.clear();
        d = 0;
    }
}
