/*
 * Holds a transport's capabilities as a map from Feature to value and answers two questions: how
 * it ranks by priority, and whether it meets a filter. Priority reads back as an Integer and falls
 * back to DEFAULT_PRIORITY when the entry is absent or of another type. A TransportFeaturesFilter,
 * built through its Builder, lists required values, and satisfiesFilter checks each of them
 * against this map.
 */
package com.zalsalia.whisperlink.transport;

import java.util.HashMap;
import java.util.Map;

public class TransportFeatures implements Comparable<TransportFeatures> {
    public static final String TAG = "TransportFeatures";
    /**
     * Not final, so code can change the fallback priority for every instance that has no Integer
     * PRIORITY entry.
     */
    public static int DEFAULT_PRIORITY = 10;
    public Map<Feature, Object> features;

    public TransportFeatures() {
        features = new HashMap<TransportFeatures.Feature, Object>();
    }

    public int getPriority() {
        if (this.features.containsKey(Feature.PRIORITY)) {
            Object priority = this.features.get(Feature.PRIORITY);
            if (priority instanceof Integer) {
                return (Integer) priority;
            }
        }
        return DEFAULT_PRIORITY;
    }

    public void setPriority(int value) {
        this.features.put(Feature.PRIORITY, Integer.valueOf(value));
    }

    public TransportFeatures setDataChannelSupport(boolean supported) {
        this.features.put(Feature.DATA_CHANNEL, supported);
        return this;
    }

    public TransportFeatures setDataChannelReliabilitySupport(boolean supported) {
        this.features.put(Feature.DATA_CHANNEL_RELIABILITY, supported);
        return this;
    }

    /**
     * A null or empty filter map yields false, so a filter must name at least one feature to match
     * anything. A feature the filter names but this map lacks also fails. Example: features
     * {PRIORITY=1, DATA_CHANNEL=true} pass the filter {DATA_CHANNEL=true}. They fail
     * {DATA_CHANNEL_RELIABILITY=true} because that key is absent.
     */
    public boolean satisfiesFilter(TransportFeaturesFilter filter) {
        if (filter.features == null || filter.features.size() == 0) {
            return false;
        }

        for (Map.Entry<Feature, Object> featureFiltered : filter.features.entrySet()) {
            Object existingValue = features.get(featureFiltered.getKey());
            if (existingValue == null)
                return false;

            switch (featureFiltered.getKey()) {
                case PRIORITY: {
                    if (!(existingValue instanceof Integer)) {
                        return false;
                    }
                    // The filter's priority acts as a minimum: a stored 1 against a filter of 5
                    // fails, and a stored 10 against 5 passes.
                    if ((Integer) existingValue < (Integer) featureFiltered.getValue()) {
                        return false;
                    }
                    break;
                }
                case DATA_CHANNEL:
                case DATA_CHANNEL_RELIABILITY: {
                    if (!(existingValue instanceof Boolean)) {
                        return false;
                    }
                    if (((Boolean) existingValue).booleanValue() != ((Boolean) featureFiltered.getValue()).booleanValue()) {
                        return false;
                    }
                    break;
                }
                default:
            }
        }

        return true;
    }

    @Override
    public int compareTo(TransportFeatures another) {
        // Returns the difference of the priorities, so a lower priority number sorts first in
        // ascending order; for example, 1 against 10 gives -9.
        return this.getPriority() - another.getPriority();
    }

    public enum Feature {

        PRIORITY("priority"), DATA_CHANNEL("dataChannel"), DATA_CHANNEL_RELIABILITY("dataChannelReliability");

        public final String text;

        Feature(String s) {
            this.text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static class TransportFeaturesFilter {
        public Map<Feature, Object> features;

        private TransportFeaturesFilter(Map<Feature, Object> features) {
            this.features = features;
        }

        public static class Builder {
            public Map<Feature, Object> features;

            public Builder() {
                features = new HashMap<TransportFeatures.Feature, Object>();
            }

            public Builder dataChannel(boolean supported) {
                features.put(Feature.DATA_CHANNEL, supported);
                return this;
            }

            public Builder dataChannelReliability(boolean reliable) {
                features.put(Feature.DATA_CHANNEL_RELIABILITY, reliable);
                return this;
            }


            public TransportFeaturesFilter build() {
                return new TransportFeaturesFilter(features);
            }
        }
    }
}
