/*
 * Runnable that does nothing, used where a task must be posted but no work should follow, such as
 * after a failed request.
 */
package app.webui;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class NoOpTask implements Runnable {
    public final int taskId;

    public NoOpTask(int i) {
        this.taskId = i;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                return;
            default:
                // Reads the static marker field and discards it; neither branch changes any state.
                int i = AlarmManagerSchedulerBroadcastReceiver.marker;
                return;
        }
    }
}
