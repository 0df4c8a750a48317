/*
 * Maps a shell style to a back mode: NOBACK for shells without back support, FULL for every other
 * shell; fromShell forwards to the companion.
 */
package com.dornevia.arc.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BackMode {
    NOBACK,
    FULL;

    public static final Companion Companion = new Companion(null);

    public static final BackMode fromShell(ShellStyle shell) {
        return Companion.backModeOf(shell);
    }

    public static final class Companion {
        public final BackMode backModeOf(ShellStyle shell) {
            // A null shell yields FULL rather than failing.
            return shell != null && !ShellUtilsKt.hasBackSupport(shell) ? NOBACK : FULL;
        }
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
