// Stand-in for the device vendor's metrics event (not published): holds the counters added to it.
package com.zalsalia.client.metrics;

import java.util.HashMap;
import java.util.Map;

public class MetricEvent {
    public final String program;
    public final String source;
    public final Map<String, Double> counters = new HashMap<String, Double>();

    public MetricEvent(String program, String source) {
        this.program = program;
        this.source = source;
    }

    public void addCounter(String name, double value) {
        Double old = counters.get(name);
        counters.put(name, old == null ? value : old + value);
    }
}
