/*
 * Captures, once at construction, the device memory state through ActivityManager and the name of
 * the process this code runs in; every field is fixed once the constructor returns.
 */
package app.perf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import logging.PerfLogger;

public final class MemoryInfoProvider
{
    public final Context context;
    public final Runtime runtime;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final String processName;
    static {PerfLogger.getInstance();}

    public MemoryInfoProvider(final Context context)
    {
        runtime = Runtime.getRuntime();
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        // memoryInfo is filled only here, so it reflects memory at construction time.
        activityManager.getMemoryInfo(memoryInfo);
        String str;
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        final int pid = android.os.Process.myPid();
        if(runningAppProcesses != null)
        {
            for(final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses)
            {
                // A matching pid supplies the name and ends the constructor early.
                if(runningAppProcessInfo.pid == pid)
                {
                    processName = runningAppProcessInfo.processName;
                    return;
                }
            }
            // When the process list is null or no entry matches this pid, the package name is used
            // instead.
            str = this.context.getPackageName();
        }
        else
        {
            str = this.context.getPackageName();
        }
        processName = str;
    }
}
