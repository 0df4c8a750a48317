/*
 * Groups shell styles into two disjoint families used by HearingAidType; each check rejects a null
 * shell with an exception.
 */
package com.dornevia.arc.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShellClassKt {

    public static final boolean isMicroCic(ShellStyle shell) {
        Intrinsics.checkNotNullParameter(shell, "<this>");

        boolean isMicro;
        switch (shell) {
            case MICRO_CIC:
            case MICRO_CIC_NEW:
                isMicro = true;
                break;
            default:
                isMicro = false;
        }

        return isMicro;
    }

    public static final boolean isCicFamily(ShellStyle shell) {
        Intrinsics.checkNotNullParameter(shell, "<this>");

        boolean isCic;
        // The micro CIC styles are not in this set, so isMicroCic must be asked separately;
        // UNKNOWN and every other style give false.
        switch (shell) {
            case CIC:
            case XP:
            case ITC:
                isCic = true;
                break;
            default:
                isCic = false;
        }

        return isCic;
    }
}
