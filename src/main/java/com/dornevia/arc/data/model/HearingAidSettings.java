/*
 * Holds the two sides of a hearing aid pair and their program list, and at construction derives a
 * master device whose shell style, power source and smart speak language are stored alongside. The
 * convenience constructors build matching left and right devices and pass them to the main
 * constructor. A bit-mask constructor supplies the defaults behind the shared EMPTY instance.
 * Parceling writes only the sides and programs, and reading rebuilds the object through the main
 * constructor.
 */
package com.dornevia.arc.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings of a hearing aid pair: the devices of each side, the programs and
 * the shell style, power source and smart speak language of the master side.
 * @see Device
 * @see Program
 */
public class HearingAidSettings implements Parcelable {

    @SerializedName("left")
    final private Device left;

    @SerializedName("right")
    final private Device right;

    @SerializedName("programs")
    final private List<Program> programs;

    /**
     * Gson also accepts the alternate key "a" when reading but writes "master"; the next three
     * fields follow the same pattern.
     */
    @SerializedName(value = "master", alternate = "a")
    final private Device master;

    @SerializedName(value = "shellStyle", alternate = "e")
    final private ShellStyle shellStyle;

    @SerializedName(value = "powerSource", alternate = "f")
    final private PowerSource powerSource;

    @SerializedName(value = "smartSpeakLanguage", alternate = "g")
    final private Locale smartSpeakLanguage;

    public HearingAidSettings(Device left, Device right, List<Program> programs) {
        Intrinsics.checkNotNullParameter(programs, "programs");

        this.left = left;
        this.right = right;
        this.programs = programs;
        // The left device is the master when present, otherwise the right one.
        Device master = left;
        if (master == null) {
            // If both sides are null this check throws, so at least one device must be given.
            Intrinsics.checkNotNull(right);
            master = right;
        }
        this.master = master;
        // These three values are read from the master only here and kept in final fields.
        this.shellStyle = master.getShell();
        this.powerSource = master.getPowerSource();
        this.smartSpeakLanguage = master.getSmartSpeakLanguage();
    }

    public final boolean hasBothSides() {
        return left != null && right != null;
    }

    public HearingAidSettings(ShellStyle shellStyle, PowerSource powerSource, List<Program> programs) {
        // validated runs inside the first argument because this(...) must be the first statement;
        // both devices get the same shell style and power source.
        this(new Device(Side.LEFT, validated(shellStyle, powerSource, programs), powerSource, null, false, null, null, 120, null),
                new Device(Side.RIGHT, shellStyle, powerSource, null, false, null, null, 120, null),
                programs);
    }

    // Checks the arguments before any device is built.
    private static ShellStyle validated(ShellStyle shellStyle, PowerSource powerSource, List<Program> programs) {
        Intrinsics.checkNotNullParameter(shellStyle, "shellStyle");
        Intrinsics.checkNotNullParameter(powerSource, "powerSource");
        Intrinsics.checkNotNullParameter(programs, "programs");

        return shellStyle;
    }

    /**
     * Mask bit 1 swaps in ShellStyle.UNKNOWN, bit 2 PowerSource.UNKNOWN and bit 4 an empty list,
     * before validated runs, so null arguments pass when their bit is set.
     */
    public HearingAidSettings(ShellStyle shellStyle, PowerSource powerSource, List<Program> programs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ShellStyle.UNKNOWN : shellStyle, (mask & 2) != 0 ? PowerSource.UNKNOWN : powerSource, (mask & 4) != 0 ? kotlin.collections.CollectionsKt.emptyList() : programs);
    }

    public final Device getLeft() {
        return this.left;
    }

    public final Device getRight() {
        return this.right;
    }

    public final List<Program> getPrograms() {
        return this.programs;
    }

    public final Device getMaster() {
        return this.master;
    }

    public final ShellStyle getShellStyle() {
        return this.shellStyle;
    }

    public final PowerSource getPowerSource() {
        return this.powerSource;
    }

    public final Locale getSmartSpeakLanguage() {
        return this.smartSpeakLanguage;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Layout per side: an int flag, 0 for absent or 1 for present, then the device if present;
        // then the program count and each program. The master and derived values are not written.
        if (left == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            left.writeToParcel(out, flags);
        }
        if (right == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            right.writeToParcel(out, flags);
        }
        out.writeInt(programs.size());
        for (Program program : programs) {
            program.writeToParcel(out, flags);
        }
    }

    public static final class HearingAidSettingsCreator implements Parcelable.Creator<HearingAidSettings> {
        @Override
        public final HearingAidSettings createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in exactly the write order; a flag of 0 leaves that side null.
            Device left = parcel.readInt() == 0 ? null : Device.CREATOR.createFromParcel(parcel);
            Device right = parcel.readInt() == 0 ? null : Device.CREATOR.createFromParcel(parcel);
            int programSize = parcel.readInt();
            ArrayList<Program> programs = new ArrayList<>(programSize);
            for (int i = 0; i < programSize; i++) {
                programs.add(Program.CREATOR.createFromParcel(parcel));
            }
            // The main constructor recomputes the master and its derived values from the restored
            // devices, and throws if both flags were 0.
            return new HearingAidSettings(left, right, programs);
        }

        @Override
        public final HearingAidSettings[] newArray(int size) {
            return new HearingAidSettings[size];
        }
    }

    public static final Companion Companion = new Companion(null);
    public static final Creator<HearingAidSettings> CREATOR = new HearingAidSettingsCreator();
    /**
     * Mask 7 sets bits 1, 2 and 4, so the nulls become ShellStyle.UNKNOWN, PowerSource.UNKNOWN and
     * an empty program list: two devices with unknown shell and power source and no programs.
     */
    private static final HearingAidSettings EMPTY = new HearingAidSettings(null, null, null, 7, null);

    public static final HearingAidSettings getEmpty() {
        return EMPTY;
    }

    public static final class Companion {
        private Companion() {
        }

        public final HearingAidSettings getEmpty() {
            return HearingAidSettings.getEmpty();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
