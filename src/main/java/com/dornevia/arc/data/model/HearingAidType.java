/*
 * Classifies a hearing aid from its shell style and power source, given directly or read from a
 * settings object, using the shell helpers in ShellClassKt.
 */
package com.dornevia.arc.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum HearingAidType {
    BTE,
    ENERGYCELL,
    ITE,
    MICRO_CIC;

    public static final Companion Companion = new Companion(null);

    public static final HearingAidType fromShellAndPowerSource(ShellStyle shellStyle, PowerSource powerSource) {
        return Companion.typeOf(shellStyle, powerSource);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final HearingAidType typeOfSettings(HearingAidSettings settings) {
            // Null settings passes null for both values, which falls through to BTE.
            return this.typeOf(settings != null ? settings.getShellStyle() : null, settings != null ? settings.getPowerSource() : null);
        }

        public final HearingAidType typeOf(ShellStyle shellStyle, PowerSource powerSource) {
            HearingAidType type;
            // Order matters: power source is checked first, so a MICRO_CIC shell with FUELCELL
            // gives ENERGYCELL, and micro CIC is tested before the CIC family.
            if (powerSource == PowerSource.FUELCELL) {
                type = ENERGYCELL;
            } else if (shellStyle != null && ShellClassKt.isMicroCic(shellStyle)) {
                type = MICRO_CIC;
            } else if (shellStyle != null && ShellClassKt.isCicFamily(shellStyle)) {
                type = ITE;
            } else {
                type = BTE;
            }

            return type;
        }
    }
}
