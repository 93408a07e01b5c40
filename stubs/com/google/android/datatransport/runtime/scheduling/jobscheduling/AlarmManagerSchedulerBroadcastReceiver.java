// Stand-in for com.google.android.datatransport's AlarmManagerSchedulerBroadcastReceiver: only the member the
// project reads (a class-init marker).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Does not extend BroadcastReceiver, unlike the library class.
 */
public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int marker;
}
