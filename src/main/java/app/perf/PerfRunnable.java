/*
 * Runs one of two deferred jobs chosen by kind, with first and second cast to the types that kind
 * needs; a mismatched object throws ClassCastException.
 */
package app.perf;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Objects;

import app.transport.MetricTransport;

import app.metrics.AppProcessInfo;
import app.metrics.PerfConfig;
import app.metrics.TraceMetric;

import logging.PerfLogger;

public final class PerfRunnable implements Runnable
{
	public final int kind;
	public final Object first, second;
	public final PerfConfig config;
	
	public PerfRunnable(Object first, Object second, final PerfConfig config, final int kind)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.config = config;
	}
	
	@Override
	public final void run()
	{
		switch(kind)
		{
			case 0:
			{
				// Kind 0 passes the gauge manager, a String and config to GaugeManager.a.
				GaugeManager.a((GaugeManager) first,(String) second, config);
				break;
			}
			// Any other kind wraps second as the app process info of a new TraceMetric and logs it
			// through first with config.
			default:
			{
				MetricTransport metricTransport = (MetricTransport) first;
				AppProcessInfo appProcessInfo = (AppProcessInfo) second;
				PerfConfig perfConfig = config;
				PerfLogger logger = MetricTransport.logger;
				Objects.requireNonNull(metricTransport);
				TraceMetric.Builder builder = TraceMetric.newBuilder();
				builder.copyOnWrite();
				TraceMetric.setAppProcessInfo((TraceMetric) builder.instance, appProcessInfo);
				metricTransport.logMetric(builder, perfConfig);
				break;
			}
		}
	}
}
