// Stand-in for androidx.fragment.app.BackStackRecord: only the members the project calls. A commit runs its
// operations on the main thread, as the real one does.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {
    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    // cmd 1 adds, 2 replaces whatever the container holds.
    public void doAddOp(int containerId, Fragment fragment, String tag, int cmd) {
        // Drops the tag, which the real doAddOp stores on the fragment for findFragmentByTag.
        ops.add(new Object[] {containerId, fragment, cmd});
    }

    public int commitInternal(boolean allowStateLoss) {
        manager.handler.post(() -> {
            for (Object[] op : ops) {
                manager.add((Fragment) op[1], (Integer) op[0], (Integer) op[2] == 2);
            }
        });
        return -1;
    }
}
