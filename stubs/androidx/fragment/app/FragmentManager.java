// Stand-in for androidx.fragment.app.FragmentManager: only the members the project calls. It adds a fragment's
// view to its container, or shows a dialog fragment's dialog, on the main thread.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import d.y_2;

public class FragmentManager {
    final FragmentActivity host;
    final Handler handler = new Handler(Looper.getMainLooper());
    final ArrayList<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    List<Fragment> withViews() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (Fragment fragment : added) {
            if (fragment.F != null) {
                list.add(fragment);
            }
        }
        return list;
    }

    // A dialog fragment (no container) gets its dialog from G() before its view is asked for.
    void add(Fragment fragment, int containerId, boolean replace) {
        fragment.manager = this;
        fragment.containerId = containerId;
        if (replace) {
            for (Fragment old : new ArrayList<>(added)) {
                if (old.containerId == containerId) {
                    remove(old);
                }
            }
        }
        added.add(fragment);
        y_2 dialogFragment = containerId == 0 && fragment instanceof y_2 ? (y_2) fragment : null;
        if (dialogFragment != null) {
            dialogFragment.d0 = dialogFragment.G();
        }
        ViewGroup container = containerId == 0 ? null : (ViewGroup) host.findViewById(containerId);
        // The saved state is always null and no fragment outlives recreation, while the real
        // manager saves added fragments and restores them with their state.
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.F = view;
        if (view != null) {
            if (dialogFragment != null) {
                dialogFragment.d0.setContentView(view);
            } else if (container != null) {
                container.addView(view);
            }
            fragment.onViewCreated(view);
        }
        if (dialogFragment != null) {
            dialogFragment.d0.setOnDismissListener(dialogFragment);
            dialogFragment.d0.show();
        }
        fragment.onResume();
    }

    public void remove(Fragment fragment) {
        added.remove(fragment);
        View view = fragment.F;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // No onDestroyView or onDestroy runs here, as it would in the real manager.
        fragment.F = null;
    }
}
