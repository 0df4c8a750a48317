/*
 * Enumerates hearing aid shell styles and parses them from two string forms: the enum constant
 * name, and a shell code whose spelling can differ from the name. Both parsers reject null with an
 * exception.
 */
package com.dornevia.arc.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A value of possible hearing aid shells.
 */
public enum ShellStyle {

    UNKNOWN,
    CIC,
    XP,
    ITC,
    MICRO_CIC,
    MICRO_CIC_NEW,
    NINE,
    M,
    FS,
    PA,
    FA,
    FP,
    L19,
    M312;

    public static final Companion Companion = new Companion(null);

    public static final ShellStyle from(String name) {
        return Companion.fromName(name);
    }

    public static final ShellStyle fromShell(String shellName) {
        return Companion.fromShellName(shellName);
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ShellStyle fromName(String shellName) {
            Intrinsics.checkNotNullParameter(shellName, "shellName");
            // Empty text gives UNKNOWN; other text must match a constant name exactly or valueOf
            // throws IllegalArgumentException, so "9" or "CIC_M" fail here.
            return shellName.length() == 0 ? ShellStyle.UNKNOWN : ShellStyle.valueOf(shellName);
        }

        public final ShellStyle fromShellName(String shellName) {
            Intrinsics.checkNotNullParameter(shellName, "shellName");

            // The string switch compares with equals, case-sensitively: "9" maps to NINE, "CIC_M"
            // to MICRO_CIC and "CIC-M" to MICRO_CIC_NEW. Anything unmatched, including empty text,
            // lowercase spellings and "MICRO_CIC", gives UNKNOWN rather than throwing.
            switch(shellName) {
                case "9":
                    return ShellStyle.NINE;
                case "M":
                    return ShellStyle.M;
                case "M312":
                    return ShellStyle.M312;
                case "CIC":
                    return ShellStyle.CIC;
                case "XP":
                    return ShellStyle.XP;
                case "ITC":
                    return ShellStyle.ITC;
                case "CIC_M":
                    return ShellStyle.MICRO_CIC;
                case "CIC-M":
                    return ShellStyle.MICRO_CIC_NEW;
                case "FS":
                    return ShellStyle.FS;
                case "PA":
                    return ShellStyle.PA;
                case "FA":
                    return ShellStyle.FA;
                case "FP":
                    return ShellStyle.FP;
                case "L19":
                    return ShellStyle.L19;
                default:
                    return ShellStyle.UNKNOWN;
            }
        }

    }
}
