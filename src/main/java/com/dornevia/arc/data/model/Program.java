/*
 * Immutable value describing one program slot: a program ID, two smart speak values and a
 * long-press flag, with equals, hashCode and toString over all four fields. It is serialized by
 * Gson under the annotated keys and parceled as four ints in field order. Two shared instances
 * exist: a default with ID 4 and an unset marker with ID -2.
 */
package com.dornevia.arc.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Program implements Parcelable {
    public static final Program.Companion Companion = new Program.Companion(null);
    private static final Program UNSET_PROGRAM;
    private static final Program DEFAULT_PROGRAM;

    @SerializedName("id")
    private final int programId;
    @SerializedName("smartSpeakA")
    private final int smartSpeakA;
    @SerializedName("smartSpeakB")
    private final int smartSpeakB;
    @SerializedName("isLongPress")
    private final boolean isLongPress;

    public static final Creator<Program> CREATOR = new Program.ProgramCreator();

    static {
        // Mask 12 sets bits 4 and 8, so smartSpeakB becomes the NO_MESSAGE index and isLongPress
        // false; the literal 0 and false passed here are ignored.
        DEFAULT_PROGRAM = new Program(4, AudioProgram.NO_MESSAGE.getIndex(), 0, false, 12, null);
        UNSET_PROGRAM = new Program(-2, AudioProgram.NO_MESSAGE.getIndex(), 0, false, 12, null);

    }

    public Program(int programId, int smartSpeakA, int smartSpeakB, boolean isLongPress) {
        this.programId = programId;
        this.smartSpeakA = smartSpeakA;
        this.smartSpeakB = smartSpeakB;
        this.isLongPress = isLongPress;
    }

    // Kotlin default-argument constructor: bits of mask select the defaults.
    public Program(int programId, int smartSpeakA, int smartSpeakB, boolean isLongPress, int mask,
                   DefaultConstructorMarker marker) {
        // Bit 1 forces ID 0, bit 4 sets smartSpeakB to the NO_MESSAGE index and bit 8 clears the
        // long-press flag; smartSpeakA is always taken as passed.
        this((mask & 1) != 0 ? 0 : programId, smartSpeakA, (mask & 4) != 0 ? AudioProgram.NO_MESSAGE.getIndex() : smartSpeakB,
                (mask & 8) != 0 ? false : isLongPress);
    }

    public static final Program getUnset() {
        return UNSET_PROGRAM;
    }

    public static final Program getDefault() {
        return DEFAULT_PROGRAM;
    }

    public final int getProgramId() {
        return this.programId;
    }


    public final int getSmartSpeakA() { return this.smartSpeakA; }

    public final int getSmartSpeakB() {
        return this.smartSpeakB;
    }

    public final boolean isLongPress() {
        return this.isLongPress;
    }

    public String toString() {
        return "Program(id=" + this.programId + ", smartSpeakA=" + this.smartSpeakA + ", smartSpeakB=" + this.smartSpeakB + ", isLongPress=" + this.isLongPress + ")";
    }

    /**
     * Uses the same four fields as equals, so equal programs hash equally; for ID 4, both speak
     * values 0 and no long press the result is ((4*31+0)*31+0)*31+0 = 119164.
     */
    public int hashCode() {
        int result = this.programId;
        result = result*31 + this.smartSpeakA;
        result = result*31 + this.smartSpeakB;
        result = result*31 + (this.isLongPress ? 1 : 0);
        return result;
    }

    public boolean equals(Object other) {
        // Identical references are equal at once; otherwise every field must match, and null or a
        // non-Program gives false.
        if (this != other) {
            if (other instanceof Program) {
                Program program = (Program)other;
                if (this.programId == program.programId) {
                    if (this.smartSpeakA == program.smartSpeakA) {
                        if (this.smartSpeakB == program.smartSpeakB) {
                            if (this.isLongPress == program.isLongPress) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Write order must match the read order in ProgramCreator: ID, smartSpeakA, smartSpeakB,
        // then the flag as 1 or 0.
        out.writeInt(this.programId);
        out.writeInt(this.smartSpeakA);
        out.writeInt(this.smartSpeakB);
        out.writeInt(this.isLongPress ? 1 : 0);
    }

    public static final class Companion {

        /**
         * @return [Program] whose program ID is set to the invalid value -2
         */
        public final Program getUnset() {
            return Program.getUnset();
        }

        public final Program getDefault() {
            return Program.getDefault();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class ProgramCreator implements Parcelable.Creator<Program> {
        public final Program createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the four reads fill the constructor
            // parameters in the order they were written.
            return new Program(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
        }

        public final Program[] newArray(int size) {
            return new Program[size];
        }
    }

}
