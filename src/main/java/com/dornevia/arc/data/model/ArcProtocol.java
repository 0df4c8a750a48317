/*
 * Holds three optional integer protocol settings as an immutable value. Equality and hashing go
 * field by field. Gson reads each setting under either its long key or its single-letter key.
 * Across a Parcel each setting is carried as a presence flag, followed by the value when one is
 * set. writeToParcel and the creator must use the same field order: muxControl, arcChannelNumber,
 * packetLength.
 */
package com.dornevia.arc.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Protocol settings of a device, mapped through Gson and passed as a parcel.
 */
public final class ArcProtocol implements Parcelable {
    /**
     * When reading JSON, Gson accepts either name; when writing, it uses the value name.
     */
    @SerializedName(value = "muxControl", alternate = "a")
    private final Integer muxControl;
    @SerializedName(value = "arcChannelNumber", alternate = "b")
    private final Integer arcChannelNumber;
    @SerializedName(value = "packetLength", alternate = "c")
    private final Integer packetLength;

    public ArcProtocol(Integer muxControl, Integer arcChannelNumber, Integer packetLength) {
        this.muxControl = muxControl;
        this.arcChannelNumber = arcChannelNumber;
        this.packetLength = packetLength;
    }
    /* Each set bit of mask replaces the matching argument with null. */
    public ArcProtocol(Integer muxControl, Integer arcChannelNumber, Integer packetLength, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 sets bits 1 and 4, so muxControl and packetLength become null and
        // arcChannelNumber is kept. The marker argument is never read.
        this((mask & 1) != 0 ? null : muxControl, (mask & 2) != 0 ? null : arcChannelNumber, (mask & 4) != 0 ? null : packetLength);
    }
    public final Integer getMuxControl() {
        return this.muxControl;
    }
    public final Integer getArcChannelNumber() {
        return this.arcChannelNumber;
    }
    public final Integer getPacketLength() {
        return this.packetLength;
    }
    @Override public int describeContents() {
        return 0;
    }
    /**
     * Gives an instance with all three settings null.
     */
    public ArcProtocol() {
        this(null, null, null);
    }
    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ArcProtocol)) return false;
        ArcProtocol arcProtocol = (ArcProtocol) obj;
        // areEqual treats two nulls as equal and a null and a value as different.
        if (!Intrinsics.areEqual(this.muxControl, arcProtocol.muxControl)) return false;
        if (!Intrinsics.areEqual(this.arcChannelNumber, arcProtocol.arcChannelNumber)) return false;
        if (!Intrinsics.areEqual(this.packetLength, arcProtocol.packetLength)) return false;
        return true;
    }
    @Override public int hashCode() {
        int muxControl = this.muxControl == null ? 0 : this.muxControl.hashCode();
        int arcChannelNumber = this.arcChannelNumber == null ? 0 : this.arcChannelNumber.hashCode();
        int packetLength = this.packetLength == null ? 0 : this.packetLength.hashCode();
        // Each null field counts as 0. For example, 1, 2, 3 give 31 * (31 * 1 + 2) + 3 = 1026.
        return 31 * (31 * muxControl + arcChannelNumber) + packetLength;
    }
    @Override public String toString() {
        return "ArcProtocol(muxControl=" + this.muxControl + ", arcChannelNumber=" + this.arcChannelNumber + ", packetLength=" + this.packetLength + ")";
    }
    @Override public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A null field is written as a single 0 and a set field as 1 followed by its value, so
        // each field takes one or two ints.
        if (this.muxControl == null) out.writeInt(0);
        else {
            out.writeInt(1);
            out.writeInt(this.muxControl);
        }
        if (this.arcChannelNumber == null) out.writeInt(0);
        else {
            out.writeInt(1);
            out.writeInt(this.arcChannelNumber);
        }
        if (this.packetLength == null) out.writeInt(0);
        else {
            out.writeInt(1);
            out.writeInt(this.packetLength);
        }
    }
    public static final class ArcProtocolCreator implements Creator<ArcProtocol> {
        @Override
        public final ArcProtocol createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so each flag is read, then its value when
            // present, before the next field's flag. For example, ints 1, 7, 0, 1, 3 give
            // muxControl 7, arcChannelNumber null and packetLength 3.
            return new ArcProtocol(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        @Override
        public final ArcProtocol[] newArray(int size) {
            return new ArcProtocol[size];
        }
    }
    public static final Creator<ArcProtocol> CREATOR = new ArcProtocolCreator();
}
