/*
 * Enumerates power sources and parses them from two string forms: the enum constant name, and a
 * short code such as "13" or "EEC1". Both parsers reject null with an exception.
 */
package com.dornevia.arc.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A value of possible power sources.
 */
public enum PowerSource {

    UNKNOWN,
    BATTERY_10,
    BATTERY_13,
    BATTERY_312,
    FUELCELL;

    public static final Companion Companion = new Companion(null);

    public static final PowerSource from(String name) {
        return Companion.fromName(name);
    }

    public static final PowerSource fromCode(String code) {
        return Companion.fromCode(code);
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PowerSource fromName(String powerSource) {
            Intrinsics.checkNotNullParameter(powerSource, "powerSource");
            // Empty text gives UNKNOWN; any other text must equal a constant name exactly, case
            // included, or valueOf throws IllegalArgumentException, so "13" fails here though
            // fromCode accepts it.
            return powerSource.length() == 0 ? PowerSource.UNKNOWN : PowerSource.valueOf(powerSource);
        }

        public final PowerSource fromCode(String powerSource) {
            Intrinsics.checkNotNullParameter(powerSource, "powerSource");

            // The hash switch only narrows candidates and equals confirms them, so unmatched
            // codes, including empty text and "eec1", fall through to UNKNOWN without throwing.
            switch(powerSource.hashCode()) {
                case 1567:
                    if (powerSource.equals("10")) {
                        return PowerSource.BATTERY_10;
                    }
                    break;
                case 1570:
                    if (powerSource.equals("13")) {
                        return PowerSource.BATTERY_13;
                    }
                    break;
                case 50580:
                    if (powerSource.equals("312")) {
                        return PowerSource.BATTERY_312;
                    }
                    break;
                case 2124014:
                    if (powerSource.equals("EEC1")) {
                        return PowerSource.FUELCELL;
                    }
            }

            return PowerSource.UNKNOWN;
        }

    }


}
