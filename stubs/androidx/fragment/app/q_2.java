// Stand-in for androidx.fragment.app.Fragment under its obfuscated name (androidx.fragment.app.q_2): only the
// members the project calls, handed on to the plain hooks of the Fragment stand-in.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q_2 extends Fragment {
    public boolean D;

    public Context d() {
        return manager == null ? null : manager.host;
    }

    public final Context A() {
        Context context = d();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final String g(int resId) {
        return A().getString(resId);
    }

    public View k(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void t(View view) {
    }

    public void p() {
        D = true;
    }

    public void h(int requestCode, int resultCode, Intent data) {
    }

    public void o(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * The saved-instance bundle is dropped here, so k never receives it, unlike
     * Fragment.onCreateView, which is handed the saved state.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return k(inflater, container);
    }

    @Override
    final void onViewCreated(View view) {
        t(view);
    }

    @Override
    final void onResume() {
        p();
    }

    @Override
    final void onActivityResult(int requestCode, int resultCode, Intent data) {
        h(requestCode, resultCode, data);
    }

    @Override
    final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        o(requestCode, permissions, grantResults);
    }
}
