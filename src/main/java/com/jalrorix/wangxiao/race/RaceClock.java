/*
 * Job subclass with a static helper that books an exact run under the enter_race_job tag.
 */
package com.jalrorix.wangxiao.race;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

public class RaceClock extends Job {

    /**
     * Negative delays are ignored. setUpdateCurrent replaces any pending job with this tag, and
     * scheduling exceptions are printed, not thrown.
     */
    public static void scheduleExactJob(long ms) {
        if (ms < 0) {
            return;
        }
        try {
            new JobRequest.Builder("enter_race_job")
                    .setExact(ms)
                    .setUpdateCurrent(true)
                    .build()
                    .schedule();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Result onRunJob(Params params) {
        throw new AbstractMethodError();
    }
}
