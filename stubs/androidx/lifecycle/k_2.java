// Stand-in for androidx.lifecycle.LifecycleOwnerKt (obfuscated androidx.lifecycle.k_2): only the members the project calls.
package androidx.lifecycle;

import androidx.activity.h_2;

import kotlinx.coroutines.CoroutineScope;

public final class k_2 {
    private k_2() {
    }

    public static CoroutineScope d(h_2 owner) {
        return owner.lifecycleScope;
    }
}
