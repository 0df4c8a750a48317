/*
 * Immutable value object that pairs a name and a code string with an integer command and a
 * long-press flag. Two instances are equal when all four fields match.
 */
package app.qrcode;

import kotlin.jvm.internal.Intrinsics;

final class PredefinedProgram {

    private final String name;
    private final String code;
    private final int command;
    private final boolean longPress;

    /**
     * The parameters a and b become name and code, and toString still labels them a and b.
     */
    public PredefinedProgram(String a, String b, int command, boolean longPress) {
        this.name = a;
        this.code = b;
        this.command = command;
        this.longPress = longPress;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getCommand() {
        return this.command;
    }

    public final boolean isLongPress() {
        return this.longPress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PredefinedProgram)) {
            return false;
        } else {
            PredefinedProgram other = (PredefinedProgram)o;
            // Intrinsics.areEqual accepts nulls on either side, so equals itself does not throw on
            // a null name or code.
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.code, other.code)) {
                return false;
            } else if (this.command != other.command) {
                return false;
            } else {
                return this.longPress == other.longPress;
            }
        }
    }

    @Override
    public int hashCode() {
        // name.hashCode() and code.hashCode() are called directly, so a null name or code throws
        // NullPointerException here even though equals accepts them.
        int result = this.name.hashCode();
        result = (result * 31 + this.code.hashCode()) * 31 + this.command;
        int flag = this.longPress ? 1 : 0;
        // Both branches give 1 for true and 0 for false. With command 5 and longPress true, the
        // last step is the running hash times 31, plus 1.
        return result * 31 + (flag != 0 ? 1 : flag);
    }

    @Override
    public String toString() {
        return "PredefinedProgram(a=" + this.name + ", b=" + this.code + ", command=" + this.command + ", longPress=" + this.longPress + ")";
    }
}
