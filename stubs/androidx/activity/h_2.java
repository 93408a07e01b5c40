// Stand-in for androidx.activity.ComponentActivity (obfuscated androidx.activity.h_2): only the members the project calls.
package androidx.activity;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class h_2 extends Activity {
    public final CoroutineScope lifecycleScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(lifecycleScope, null);
        super.onDestroy();
    }
}
