/*
 * Samples this process's CPU share and PSS memory on one background thread and writes both to the
 * debug log. CPU use is worked out from the change in /proc tick counters between two samples, so
 * the readers and previous totals are kept across runs. The only call order that works is
 * getInstance, then init, then start, then stop.
 */
package support.jalrorix.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import java.io.RandomAccessFile;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import support.namibox.util.AppLogger;

/**
 * Singleton that logs process CPU percent and PSS memory at a fixed delay. init must run before
 * start, because start reads the interval and run reads activityManager.
 */
public class PerfMonitor implements Runnable {

    /**
     * This field is volatile so the double-checked locking in getInstance never sees a partly
     * built object.
     */
    private static volatile PerfMonitor instance;

    private PerfMonitor() {
    }

    public static PerfMonitor getInstance() {
        if (instance == null) {
            synchronized (PerfMonitor.class) {
                if (instance == null) {
                    instance = new PerfMonitor();
                }
            }
        }
        return instance;
    }


    private ActivityManager activityManager;
    private ScheduledExecutorService scheduleService = Executors.newSingleThreadScheduledExecutor();
    private Future future;
    private long intervalMillis;

    private Long preSysCpuTime;
    private Long preProcCpuTime;

    private RandomAccessFile sysStatReader;
    private RandomAccessFile procStatReader;

    /**
     * The first call opens both files, and later calls rewind them. The first line of /proc/stat
     * has two spaces after "cpu", so index 1 is empty and indices 2 to 8 hold the user, nice,
     * system, idle, iowait, irq and softirq ticks. In the per-process stat line, indices 13 and 14
     * are utime and stime.
     */
    private double cpuUsage() {
        try {
            if (sysStatReader == null || procStatReader == null) {
                sysStatReader = new RandomAccessFile("/proc/stat", "r");
                procStatReader = new RandomAccessFile("/proc/" + Process.myPid() + "/stat", "r");
            } else {
                sysStatReader.seek(0);
                procStatReader.seek(0);
            }

            String[] sysCpuInfo = sysStatReader.readLine().split(" ");
            String[] procCpuInfo = procStatReader.readLine().split(" ");

            long sysCpuTime = Long.parseLong(sysCpuInfo[2]) + Long.parseLong(sysCpuInfo[3]) + Long.parseLong(sysCpuInfo[4]) + Long.parseLong(sysCpuInfo[5])
                    + Long.parseLong(sysCpuInfo[6]) + Long.parseLong(sysCpuInfo[7]) + Long.parseLong(sysCpuInfo[8]);
            long procCpuTime = Long.parseLong(procCpuInfo[13]) + Long.parseLong(procCpuInfo[14]);

            // The first sample only records a baseline and returns 0. For example, a later process
            // delta of 50 ticks against a system delta of 1000 gives 5.0. Any exception also
            // returns 0.
            if (preSysCpuTime == null && preProcCpuTime == null) {
                preSysCpuTime = sysCpuTime;
                preProcCpuTime = procCpuTime;
                return 0;
            }

            double cpu = 100d * ((procCpuTime - preProcCpuTime) / (double) (sysCpuTime - preSysCpuTime));

            preSysCpuTime = sysCpuTime;
            preProcCpuTime = procCpuTime;

            return cpu;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * getTotalPss reports kilobytes, so 51200 becomes 50.0 MB. If init was never called,
     * activityManager is null and the caught exception makes this return 0.0.
     */
    private double memoryUsageMb() {
        try {
            int pid = Process.myPid();
            Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
            if (memoryInfo.length > 0) {
                int totalPss = memoryInfo[0].getTotalPss();
                if (totalPss >= 0) {
                    return totalPss / 1024.0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0.0;
    }

    /**
     * intervalMillis must be greater than zero, or the scheduler throws IllegalArgumentException.
     * Without init it stays 0, so the call fails.
     */
    public void start() {
        // Runs once immediately, then intervalMillis ms after each run ends.
        future = scheduleService.scheduleWithFixedDelay(this, 0, intervalMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * This throws NullPointerException if start was never called. Passing false lets a sample
     * already running finish.
     */
    public void stop() {
        future.cancel(false);
    }

    @Override
    public void run() {
        // The string is built left to right, so the CPU sample is taken before the memory sample.
        AppLogger.logDebug("CPU[" + cpuUsage() + "%]    Memory[" + memoryUsageMb() + "MB]");
    }

    public void init(Context context, long intervalMillis) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.intervalMillis = intervalMillis;
    }

}
