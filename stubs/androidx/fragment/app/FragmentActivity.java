// Stand-in for androidx.fragment.app.FragmentActivity: only the members the project calls, plus the
// hand-on of resume and results to the added fragments.
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.h_2;

public class FragmentActivity extends h_2 {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Fragment fragment : getSupportFragmentManager().withViews()) {
            fragment.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment with a view receives each result, while the real activity hands a
        // fragment only the results of requests it made.
        for (Fragment fragment : getSupportFragmentManager().withViews()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().withViews()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
