// Stand-in for the device vendor's metrics client factory (not published): the fling receiver
// only counts events with it.
package com.zalsalia.client.metrics;

public interface MetricsFactory {

    MetricEvent createConcurrentMetricEvent(String program, String source);

    void record(MetricEvent event);
}
