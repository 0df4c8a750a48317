/*
 * Mutable, parcelable pair of a timeout in milliseconds and an enabled flag; setters change both
 * after construction, and parceling writes the current values.
 */
package com.dornevia.arc.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeoutSetting implements Parcelable {
    /**
     * No range check: the constructor and setter accept any long, including zero or negative
     * values.
     */
    private long timeoutMillis;

    private boolean enabled;
    public static final Creator<TimeoutSetting> CREATOR = new TimeoutSetting.TimeoutSettingCreator();

    public TimeoutSetting(long timeoutMillis, boolean enabled) {
        this.timeoutMillis = timeoutMillis;
        this.enabled = enabled;
    }

    public TimeoutSetting(long timeoutMillis, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask sets the timeout to 21 hours, 21 * 3,600,000 = 75,600,000 ms; bit 2 sets
        // enabled to false.
        this((mask & 1) != 0 ? TimeUnit.MILLISECONDS.convert(21L, TimeUnit.HOURS) : timeoutMillis, (mask & 2) != 0 ? false : enabled);
    }

    public TimeoutSetting() {
        // Mask 3 sets both bits, so the no-argument form yields 75,600,000 ms, disabled; the 0L
        // and false passed are ignored.
        this(0L, false, 3, null);
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public int describeContents() {
        return 0;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.timeoutMillis);
        // Written as a long then an int flag of 1 or 0; the creator reads them in the same order.
        out.writeInt(this.enabled ? 1 : 0);
    }

    public static final class TimeoutSettingCreator implements Parcelable.Creator<TimeoutSetting> {
        public final TimeoutSetting createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeoutSetting(parcel.readLong(), parcel.readInt() != 0);
        }

        public final TimeoutSetting[] newArray(int size) {
            return new TimeoutSetting[size];
        }
    }
}
