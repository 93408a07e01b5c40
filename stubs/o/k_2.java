// Stand-in for androidx.collection.SimpleArrayMap (obfuscated o.k_2): only the members the project calls.
package o;

import java.util.HashMap;

public class k_2<K, V> extends HashMap<K, V> {
}
