/*
 * Runs periodic memory sampling on one background thread and builds GaugeMetric samples from a
 * MemorySnapshot's timing and the runtime's current heap use. startCollecting schedules a
 * CollectionRunnable holding this collector at a fixed rate, replacing any earlier schedule.
 */
package app.perf;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.measure.MemorySnapshot;
import app.measure.MemoryUnit;
import app.measure.MemoryUtils;

import app.metrics.GaugeMetric;

import app.proto.MessageBuilder;

import app.tasks.CollectionRunnable;

import logging.PerfLogger;

public final class MemoryMetricCollector
{
    public final ScheduledExecutorService executor;
    public ScheduledFuture collectionTask;
    public final ConcurrentLinkedQueue<GaugeMetric> metricQueue;
    public final Runtime runtime;
    public long intervalMs;
    public static final PerfLogger logger = PerfLogger.getInstance();

    public MemoryMetricCollector()
    {
        executor = Executors.newSingleThreadScheduledExecutor();
        runtime = Runtime.getRuntime();
        collectionTask = null;
        intervalMs = -1L;
        metricQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Synchronized so overlapping calls never both replace collectionTask.
     */
    public final synchronized void startCollecting(final long gaugeCollectionFrequencyMs,final MemorySnapshot initialSnapshot)
    {
        intervalMs = gaugeCollectionFrequencyMs;
        try
        {
            // Starts with no delay, then repeats every gaugeCollectionFrequencyMs; the old task is
            // cancelled only after this succeeds, so a rejected schedule leaves the previous
            // collection running.
            final ScheduledFuture newTask = executor.scheduleAtFixedRate(new CollectionRunnable(this,initialSnapshot,3),0L,gaugeCollectionFrequencyMs,TimeUnit.MILLISECONDS);
            if(collectionTask != null)
            {
                collectionTask.cancel(false);
            }
            collectionTask = newTask;
        }
        catch(final RejectedExecutionException rejectedExecutionException)
        {
            logger.warn("Unable to start collecting Memory Metrics: " + rejectedExecutionException.getMessage());
        }
    }

    public final GaugeMetric buildMemoryMetric(final MemorySnapshot memorySnapshot)
    {
        // A null snapshot yields null rather than a metric.
        if(memorySnapshot == null)
        {
            return (GaugeMetric) null;
        }
        final long startTime = memorySnapshot.startTime;
        // Client time is the snapshot's start plus its elapsed time, e.g. start 1000 and elapsed
        // 250 give 1250.
        final long currentTime = memorySnapshot.getElapsedTime() + startTime;
        MessageBuilder.Builder gaugeMetricBuilder = GaugeMetric.newBuilder();
        gaugeMetricBuilder.copyOnWrite();
        GaugeMetric.setClientTime((GaugeMetric) gaugeMetricBuilder.instance,currentTime);
        // Used heap is total minus free, e.g. 64 MB total and 16 MB free give 48 MB, passed
        // through MemoryUnit.BYTES and MemoryUtils.toInt.
        final int used = MemoryUtils.toInt(MemoryUnit.BYTES.convert(runtime.totalMemory() - runtime.freeMemory()));
        gaugeMetricBuilder.copyOnWrite();
        GaugeMetric.setUsedMemory((GaugeMetric) gaugeMetricBuilder.instance,used);
        return (GaugeMetric) gaugeMetricBuilder.build();
    }
}
