/*
 * Parcelable wrapper around one HearingAidSettings. writeToParcel writes it as a nested
 * parcelable, and CREATOR reads it back with this class's loader. Equality and hashing are
 * delegated to that settings object.
 */
package app.qrcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevia.arc.data.model.HearingAidSettings;

import kotlin.jvm.internal.Intrinsics;

public final class QrCodeData implements Parcelable {

    private final HearingAidSettings model;

    /**
     * Android finds the unparcelling factory through this static field named CREATOR.
     */
    public static final Parcelable.Creator<QrCodeData> CREATOR = new QrCodeDataCreator();

    public QrCodeData(HearingAidSettings model) {
        this.model = model;
    }

    public final HearingAidSettings getModel() {
        return this.model;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof QrCodeData)) {
            return false;
        } else {
            QrCodeData other = (QrCodeData)o;

            if (!Intrinsics.areEqual(model, other.model)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null model throws here, while equals treats two null models as equal.
        return model.hashCode();
    }

    @Override
    public String toString() {
        return "QrCodeData(model=" + this.model + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The cast needs the runtime HearingAidSettings to implement Parcelable, otherwise it
        // throws ClassCastException. This single write is exactly what createFromParcel reads
        // back.
        out.writeParcelable((Parcelable)model, flags);
    }

    public static final class QrCodeDataCreator implements Parcelable.Creator<QrCodeData> {
        @Override
        public final QrCodeData createFromParcel(Parcel parcel) {
            // The class loader of QrCodeData is passed so the nested settings class can be found
            // when the parcel is read.
            return new QrCodeData((HearingAidSettings)parcel.readParcelable(QrCodeData.class.getClassLoader()));
        }

        @Override
        public QrCodeData[] newArray(int size) {
            return new QrCodeData[size];
        }
    }
}
