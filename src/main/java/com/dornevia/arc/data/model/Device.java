/*
 * Describes one device as an immutable value: its side, shell style, power source, speech
 * language, a Bluetooth flag, a test controller string and an optional ArcProtocol. Gson maps it
 * by the annotated names, and it is carried across a Parcel in a fixed field order. Enums travel
 * as their constant names and the locale as a serialized object. The protocol is written behind a
 * presence flag and then in ArcProtocol's own parcel format.
 */
package com.dornevia.arc.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Device implements Parcelable {
    @SerializedName("side")
    private final Side side;
    @SerializedName("shell")
    private final ShellStyle shell;
    @SerializedName("powerSource")
    private final PowerSource powerSource;
    @SerializedName("smartSpeakLanguage")
    private final Locale smartSpeakLanguage;
    @SerializedName("bluetooth")
    private final boolean bluetooth;
    @SerializedName("testController")
    private final String testController;
    @SerializedName("protocol")
    private final ArcProtocol protocol;

    public Device(Side side, ShellStyle shell, PowerSource powerSource, Locale smartSpeakLanguage, boolean bluetooth, String testController, ArcProtocol protocol) {
        // Each check throws when its argument is null. protocol is the only reference parameter
        // left unchecked, and bluetooth is a primitive.
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(shell, "shell");
        Intrinsics.checkNotNullParameter(powerSource, "powerSource");
        Intrinsics.checkNotNullParameter(smartSpeakLanguage, "smartSpeakLanguage");
        Intrinsics.checkNotNullParameter(testController, "testController");
        this.side = side;
        this.shell = shell;
        this.powerSource = powerSource;
        this.smartSpeakLanguage = smartSpeakLanguage;
        this.bluetooth = bluetooth;
        this.testController = testController;
        this.protocol = protocol;
    }
    /* Each set bit of mask replaces the matching argument with its default value. */
    public Device(Side side, ShellStyle shell, PowerSource powerSource, Locale smartSpeakLanguage, boolean bluetooth, String testController, ArcProtocol protocol, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so side is always passed through because it has no default. For
        // example, mask 40 (8 + 32) substitutes Locale.US and the default test controller string
        // and keeps the other arguments.
        this(side,
                (mask & 2) != 0 ? ShellStyle.UNKNOWN : shell,
                (mask & 4) != 0 ? PowerSource.UNKNOWN : powerSource,
                (mask & 8) != 0 ? Locale.US : smartSpeakLanguage,
                (mask & 16) != 0 ? false : bluetooth,
                (mask & 32) != 0 ? "Firmware Version of TestController" : testController,
                (mask & 64) != 0 ? null : protocol);
    }
    public final PowerSource getPowerSource() {
        return this.powerSource;
    }
    public final ShellStyle getShell() {
        return this.shell;
    }
    @Override public int describeContents() {
        return 0;
    }
    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Device)) return false;
        Device device = (Device) obj;
        // Enum fields are compared by identity, and the locale, string and protocol by areEqual,
        // which accepts two nulls.
        if (this.side != device.side) return false;
        if (this.shell != device.shell) return false;
        if (this.powerSource != device.powerSource) return false;
        if (!Intrinsics.areEqual(this.smartSpeakLanguage, device.smartSpeakLanguage)) return false;
        if (this.bluetooth != device.bluetooth) return false;
        if (!Intrinsics.areEqual(this.testController, device.testController)) return false;
        if (!Intrinsics.areEqual(this.protocol, device.protocol)) return false;
        return true;
    }
    public final Side getSide() {
        return this.side;
    }
    public final ArcProtocol getProtocol() {
        return this.protocol;
    }
    @Override public int hashCode() {
        int sideHash = this.side.hashCode();
        int shellHash = this.shell.hashCode();
        int powerSourceHash = this.powerSource.hashCode();
        int languageHash = this.smartSpeakLanguage.hashCode();
        // true hashes as 1 and false as 0. The next line leaves that value unchanged.
        int bluetoothHash = this.bluetooth ? 1 : 0;
        if (bluetoothHash != 0) bluetoothHash = 1;
        int testControllerHash = this.testController.hashCode();
        ArcProtocol arcProtocol = this.protocol;
        int protocolHash = arcProtocol == null ? 0 : arcProtocol.hashCode();
        // Seven fields are combined with multiplier 31 in declaration order. Only protocol can be
        // null, and then it adds 0.
        return 31 * (31 * (31 * (31 * (31 * (31 * sideHash + shellHash) + powerSourceHash) + languageHash) + bluetoothHash) + testControllerHash) + protocolHash;
    }
    public final Locale getSmartSpeakLanguage() {
        return this.smartSpeakLanguage;
    }
    @Override public String toString() {
        Side side = this.side;
        ShellStyle shell = this.shell;
        PowerSource powerSource = this.powerSource;
        Locale smartSpeakLanguage = this.smartSpeakLanguage;
        boolean bluetooth = this.bluetooth;
        String testController = this.testController;
        ArcProtocol protocol = this.protocol;
        return "Device(side=" + side + ", shell=" + shell + ", powerSource=" + powerSource + ", smartSpeakLanguage=" + smartSpeakLanguage + ", bluetooth=" + bluetooth + ", testController=" + testController + ", protocol=" + protocol + ")";
    }
    @Override public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Fields must be written in the same order that createFromParcel reads them. Enums go as
        // name() strings so that valueOf can restore them.
        out.writeString(this.side.name());
        out.writeString(this.shell.name());
        out.writeString(this.powerSource.name());
        out.writeSerializable(this.smartSpeakLanguage);
        out.writeInt(this.bluetooth ? 1 : 0);
        out.writeString(this.testController);
        // A 0 marks a missing protocol. Otherwise a 1 is written, followed by ArcProtocol's own
        // flag-and-value fields inline in the same parcel.
        if (this.protocol == null) out.writeInt(0);
        else {
            out.writeInt(1);
            this.protocol.writeToParcel(out, flags);
        }
    }
    public static final class DeviceCreator implements Creator<Device> {
        @Override
        public final Device createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws when the string is not a constant name of the enum, so the reader
            // must see the same enum constants the writer used.
            Side side = Side.valueOf(parcel.readString());
            ShellStyle shell = ShellStyle.valueOf(parcel.readString());
            PowerSource powerSource = PowerSource.valueOf(parcel.readString());
            // Needs a cast because readSerializable returns a plain Serializable.
            Locale smartSpeakLanguage = (Locale) parcel.readSerializable();
            boolean bluetooth = parcel.readInt() != 0;
            String testController = parcel.readString();
            // The flag is read first. ArcProtocol.CREATOR then reads its fields from the current
            // parcel position.
            ArcProtocol protocol = parcel.readInt() == 0 ? null : ArcProtocol.CREATOR.createFromParcel(parcel);
            // Going through the checking constructor means a null string read from the parcel for
            // a required field throws here.
            return new Device(side, shell, powerSource, smartSpeakLanguage, bluetooth, testController, protocol);
        }
        @Override
        public final Device[] newArray(int size) {
            return new Device[size];
        }
    }
    public static final Creator<Device> CREATOR = new DeviceCreator();
}
