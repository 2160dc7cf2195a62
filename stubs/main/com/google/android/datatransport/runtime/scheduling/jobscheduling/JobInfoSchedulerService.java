// Stand-in for Firebase DataTransport's JobInfoSchedulerService (not served here): the upload job;
// nothing leaves the machine, so a started job has nothing to upload and finishes.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {

    /** The lock the scheduler takes while it picks job ids. */
    public static final Object a = new Object();

    @Override
    public boolean onStartJob(JobParameters params) {
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
