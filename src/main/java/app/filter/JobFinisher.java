/*
 * A callback that receives the JobParameters of a job to be finished.
 */
package app.filter;

import android.app.job.JobParameters;

public interface JobFinisher {
    void finishJob(JobParameters params);
}
