/*
 * Declares a discovery filter key whose values are Proximity constants, for use with
 * Filter.Builder.addCriteria.
 */
package com.zalsalia.whisperplay.amazonInternal.discovery;

import com.zalsalia.whisperlink.impl.SingleValueNoDefaultFilterKey;
import com.zalsalia.whisperplay.discovery.FilterKey;

public class InternalFilterKeys {

    public enum Proximity {
        SAME_BUILDING("SAME_BUILDING"),
        ANYWHERE("ANYWHERE");

        public final String name;

        Proximity(String name) {
            this.name = name;
        }

        /**
         * Returns the name field, which for both constants equals the constant's own name, so
         * printed output matches name().
         */
        @Override
        public String toString() {
            return name;
        }
    }

    @Deprecated
    public static final FilterKey<Proximity> PROXIMITY
            = new SingleValueNoDefaultFilterKey<>("Proximity");
}
