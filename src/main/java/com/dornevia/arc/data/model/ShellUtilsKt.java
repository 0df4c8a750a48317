/*
 * Reports whether a shell style supports back mode, as used by BackMode.
 */
package com.dornevia.arc.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShellUtilsKt {

    // CIC and micro CIC shells have no back support.
    public static final boolean hasBackSupport(ShellStyle shell) {
        Intrinsics.checkNotNullParameter(shell, "<this>");

        boolean hasBack;
        // XP and ITC count as supported although isCicFamily includes them; UNKNOWN does too.
        switch (shell) {
            case CIC:
            case MICRO_CIC:
            case MICRO_CIC_NEW:
                hasBack = false;
                break;
            default:
                hasBack = true;
        }

        return hasBack;
    }
}
