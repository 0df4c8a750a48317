/*
 * Holds the values read from a scanned QR payload, with Gson serialized names on most fields, and
 * converts them into HearingAidSettings. toModel first checks qrVersion against the presenter's
 * supported versions and throws if it is not listed. It then builds a Device for each side that
 * has a shell style or power source, and both sides share the language, Bluetooth, firmware and
 * protocol values. It also builds one program list from programParams, which carries no serialized
 * name, is the only non-final field and can be replaced through setProgramParams. The object is
 * Parcelable, and writeToParcel and ParcelCreator must walk the fields in the same fixed order.
 */
package app.qrcode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.dornevia.arc.data.model.ArcProtocol;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import app.ui.ObjectUtilsKt;

import kotlin.collections.CollectionsKt;

/**
 * The representation of data parsed from QR code.
 * Use {@link #toModel()} to convert it into domain model.
 */
public final class QrUriData implements Parcelable {

    /**
     * Standard programs, turned into Program objects by ProgramInfoMapper. These entries are built
     * with false as the last argument, while LEFT_PARAMS entries use true.
     */
    private static final List<PredefinedProgram> STANDARD_PARAMS = CollectionsKt.listOf(
            new PredefinedProgram("P1-1", "P1-2", 10, false),
            new PredefinedProgram("P2-1", "P2-2", 11, false),
            new PredefinedProgram("P3-1", "P3-2", 12, false),
            new PredefinedProgram("P4-1", "P4-2", 13, false),
            new PredefinedProgram("P5-1", "P5-2", 14, false));

    /**
     * Second predefined set, checked after STANDARD_PARAMS. buildModel adds its programs to the
     * same shared list whether or not a left Device exists.
     */
    private static final List<PredefinedProgram> LEFT_PARAMS = CollectionsKt.listOf(
            new PredefinedProgram("PL1-1", "PL1-2", 15, true),
            new PredefinedProgram("PL2-1", "PL2-2", 16, true),
            new PredefinedProgram("PL3-1", "PL3-2", 17, true));

    @SerializedName("RMODEL")
    private final String rightModel;

    @SerializedName("LMODEL")
    private final String leftModel;

    @SerializedName("RSHELL")
    private final String rightShellStyle;

    @SerializedName("LSHELL")
    private final String leftShellStyle;

    @SerializedName("RPOWER")
    private final String rightPowerSource;

    @SerializedName("LPOWER")
    private final String leftPowerSource;

    /**
     * Maps QR parameter keys to numeric strings. Only keys that match a predefined program's name
     * or code affect the model, and the Parcel format keeps this map's iteration order.
     */
    private Map<String, String> programParams;

    @SerializedName("LANG")
    private final String language;

    @SerializedName("QRD")
    private final String qrDate;

    /**
     * Matched with exact == against the supported versions, so it must equal one of those float
     * values exactly.
     */
    @SerializedName("QRV")
    private final float qrVersion;

    @SerializedName("TCTRL")
    private final String firmwareControlVersion;

    @SerializedName("CHAN")
    private final int channelNumber;

    @SerializedName("MUX")
    private final int mux;

    @SerializedName("PLEN")
    private final int packetLength;

    @SerializedName("BT")
    private final int bluetoothSupport;

    public QrUriData(final String rightModel,
                     final String leftModel,
                     final String rightShellStyle,
                     final String leftShellStyle,
                     final String rightPowerSource,
                     final String leftPowerSource,
                     final Map<String, String> programParams,
                     final String language,
                     final String qrDate,
                     final float qrVersion,
                     final String firmwareControlVersion,
                     final int channelNumber,
                     final int mux,
                     final int packetLength,
                     final int bluetoothSupport) {
        // Every reference argument is checked before any assignment, so a null string throws and
        // no partly filled object is created. This also applies to createFromParcel, which passes
        // readString results straight in.
        Intrinsics.checkNotNullParameter(rightModel, "rightModel");
        Intrinsics.checkNotNullParameter(leftModel, "leftModel");
        Intrinsics.checkNotNullParameter(rightShellStyle, "rightShellStyle");
        Intrinsics.checkNotNullParameter(leftShellStyle, "leftShellStyle");
        Intrinsics.checkNotNullParameter(rightPowerSource, "rightPowerSource");
        Intrinsics.checkNotNullParameter(leftPowerSource, "leftPowerSource");
        Intrinsics.checkNotNullParameter(programParams, "programParams");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(qrDate, "qrDate");
        Intrinsics.checkNotNullParameter(firmwareControlVersion, "firmwareControlVersion");
        this.rightModel = rightModel;
        this.leftModel = leftModel;
        this.rightShellStyle = rightShellStyle;
        this.leftShellStyle = leftShellStyle;
        this.rightPowerSource = rightPowerSource;
        this.leftPowerSource = leftPowerSource;
        this.programParams = programParams;
        this.language = language;
        this.qrDate = qrDate;
        this.qrVersion = qrVersion;
        this.firmwareControlVersion = firmwareControlVersion;
        this.channelNumber = channelNumber;
        this.mux = mux;
        this.packetLength = packetLength;
        this.bluetoothSupport = bluetoothSupport;
    }


    private HearingAidSettings buildModel() {
        // A side exists when either its shell style or its power source is non-empty. The model
        // string is not consulted, so a side with only a model gives a null Device.
        final boolean hasLeftHa = (!TextUtils.isEmpty(this.leftShellStyle) || !TextUtils.isEmpty(this.leftPowerSource));
        // The left and right Devices receive identical language, Bluetooth, firmware and protocol
        // values, but each side gets its own ArcProtocol instance built from mux, channelNumber
        // and packetLength.
        final Device leftSide = hasLeftHa ? new Device(Side.LEFT,
                                                       ShellStyle.Companion.fromShellName(this.leftShellStyle),
                                                       PowerSource.Companion.fromCode(this.leftPowerSource),
                                                       parseLocale(this.language),
                                                       ObjectUtilsKt.isNonZero(this.bluetoothSupport),
                                                       this.firmwareControlVersion,
                                                       new ArcProtocol(this.mux, this.channelNumber, this.packetLength)) : null;
        final boolean hasRightHa = (!TextUtils.isEmpty(this.rightShellStyle) || !TextUtils.isEmpty(this.rightPowerSource));
        final Device rightSide = hasRightHa ? new Device(Side.RIGHT,
                                                         ShellStyle.Companion.fromShellName(this.rightShellStyle),
                                                         PowerSource.Companion.fromCode(this.rightPowerSource),
                                                         parseLocale(this.language),
                                                         ObjectUtilsKt.isNonZero(this.bluetoothSupport),
                                                         this.firmwareControlVersion,
                                                         new ArcProtocol(this.mux, this.channelNumber, this.packetLength)) : null;
        // Standard programs come first, then LEFT_PARAMS programs, each in declaration order and
        // limited to entries whose name key is in programParams. The list belongs to the settings
        // as a whole, not to either side.
        final List<Program> standardProgramsList = new ArrayList<>();
        standardProgramsList.addAll(ProgramInfoMapper.createItems(this.programParams, STANDARD_PARAMS));
        standardProgramsList.addAll(ProgramInfoMapper.createItems(this.programParams, LEFT_PARAMS));
        return new HearingAidSettings(leftSide, rightSide, standardProgramsList);
    }

    /**
     * Scans the presenter's supported version array in a linear pass. An empty array rejects every
     * version, and a NaN qrVersion never matches because NaN == NaN is false.
     */
    public final boolean isSupportedQrVersion() {
        final float[] supported = QrCodePresenterImpl.Companion.getSupportedVersions();

        final float ver = qrVersion;
        boolean isSupported = false;
        for (float element : supported) {
            if ((element == ver) != false) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }

    /**
     * This is the only route from the parsed data to the domain model, and callers must handle
     * IllegalArgumentException. For example, qrVersion 3.5 gives "unknown QR version 3.50", since
     * String.format uses two decimals and the default locale, so a comma locale prints 3,50.
     */
    public final HearingAidSettings toModel() {
        if (isSupportedQrVersion()) {
            return buildModel();
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String str = String.format("%.2f", Arrays.copyOf(new Object[] {Float.valueOf(qrVersion)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        str = "Unable to parse QR data: unknown QR version " + str;

        throw new IllegalArgumentException(str);
    }

    /**
     * First rewrites "ch-TW" to "zh-TW" ignoring case, then maps "none" in any case to English,
     * and otherwise turns underscores into hyphens. Because the rewrite runs before the underscore
     * step, "ch_TW" is not rewritten and becomes the tag "ch-TW". Locale.forLanguageTag does not
     * throw on ill-formed tags.
     */
    private Locale parseLocale(String language) {
        language = StringsKt.replace(language,  "ch-TW", "zh-TW", true);
        if (StringsKt.equals(language,  "none", true)) {
            Locale english = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(english, "ENGLISH");
            return english;
        }
        language = StringsKt.replace(language, '_', '-', false);
        Locale forLanguageTag = Locale.forLanguageTag(language);
        Intrinsics.checkNotNullExpressionValue(forLanguageTag, "forLanguageTag(language.replace('_', '-'))");
        return forLanguageTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object otherObject) {

        if (this == otherObject) {
            return true;
        }
        if (!(otherObject instanceof QrUriData)) {
            return false;
        }
        QrUriData otherData = (QrUriData) otherObject;
        if (!Intrinsics.areEqual(rightModel, otherData.rightModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(leftModel, otherData.leftModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(rightShellStyle, otherData.rightShellStyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(leftShellStyle, otherData.leftShellStyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(rightPowerSource, otherData.rightPowerSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(leftPowerSource, otherData.leftPowerSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(programParams, otherData.programParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(language, otherData.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(qrDate, otherData.qrDate)) {
            return false;
        }
        if (Float.compare(qrVersion, otherData.qrVersion) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(firmwareControlVersion, otherData.firmwareControlVersion)) {
            return false;
        }
        if (channelNumber != otherData.channelNumber) {
            return false;
        }
        if (mux != otherData.mux) {
            return false;
        }
        if (packetLength != otherData.packetLength) {
            return false;
        }
        return bluetoothSupport == otherData.bluetoothSupport;
    }

    @Override
    public int hashCode() {
        // Combines the same fields in the same order as equals using the usual multiply-by-31
        // chain, and int overflow simply wraps. programParams can be swapped through the setter,
        // which changes the hash, so an instance should not be altered while it is stored as a
        // hash key.
        final int result = (((((((((((((((((((((((((((rightModel.hashCode() * 31)
                                          + leftModel.hashCode())
                                          * 31)
                                          + rightShellStyle.hashCode())
                                          * 31)
                                          + leftShellStyle.hashCode())
                                          * 31)
                                          + rightPowerSource.hashCode())
                                          * 31)
                                          + leftPowerSource.hashCode())
                                          * 31)
                                          + programParams.hashCode())
                                          * 31)
                                          + language.hashCode())
                                          * 31)
                                          + qrDate.hashCode())
                                          * 31)
                                          + Float.floatToIntBits(qrVersion))
                                          * 31)
                                          + firmwareControlVersion.hashCode())
                                          * 31)
                                          + channelNumber)
                                          * 31)
                                          + mux)
                                          * 31)
                                          + packetLength)
                                          * 31)
                                          + bluetoothSupport;
        return result;
    }


    /**
     * Stores the caller's map reference as given, so later changes the caller makes to that map
     * are visible here, in equality and in the hash.
     */
    public final void setProgramParams(final Map<String, String> aNewValue) {
        Intrinsics.checkNotNullParameter(aNewValue, "<set-?>");
        this.programParams = aNewValue;
    }

    @Override
    public String toString() {
        return "QrUriData(rightModel="
               + rightModel
               + ", leftModel="
               + leftModel
               + ", rightShellStyle="
               + rightShellStyle
               + ", leftShellStyle="
               + leftShellStyle
               + ", rightPowerSource="
               + rightPowerSource
               + ", leftPowerSource="
               + leftPowerSource
               + ", programParams="
               + programParams
               + ", language="
               + language
               + ", qrDate="
               + qrDate
               + ", qrVersion="
               + qrVersion
               + ", firmwareControlVersion="
               + firmwareControlVersion
               + ", channelNumber="
               + channelNumber
               + ", mux="
               + mux
               + ", packetLenght="
               + packetLength
               + ", bluetoothSupport="
               + bluetoothSupport
               + ")";
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes six strings, then the map size followed by alternating key and value strings,
        // then language, date, version, firmware and four ints. createFromParcel reads them back
        // in exactly this order, so any new field must be added at the same position in both
        // methods.
        out.writeString(rightModel);
        out.writeString(leftModel);
        out.writeString(rightShellStyle);
        out.writeString(leftShellStyle);
        out.writeString(rightPowerSource);
        out.writeString(leftPowerSource);
        Map<String, String> entrySet = programParams;
        out.writeInt(entrySet.size());
        // Entries are written in the map's iteration order, which the LinkedHashMap on the reading
        // side preserves.
        for (final Map.Entry<String, String> entry : entrySet.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
        out.writeString(language);
        out.writeString(qrDate);
        out.writeFloat(qrVersion);
        out.writeString(firmwareControlVersion);
        out.writeInt(channelNumber);
        out.writeInt(mux);
        out.writeInt(packetLength);
        out.writeInt(bluetoothSupport);
    }

    /**
     * The Parcelable framework looks up this static field to rebuild instances.
     */
    public static final Parcelable.Creator<QrUriData> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<QrUriData> {
        @Override
        public final QrUriData createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String rightModel = parcel.readString();
            String leftModel = parcel.readString();
            String rightShellStyle = parcel.readString();
            String leftShellStyle = parcel.readString();
            String rightPowerSource = parcel.readString();
            String leftPowerSource = parcel.readString();
            int readInt = parcel.readInt();
            // A LinkedHashMap keeps the written entry order. A negative count from a malformed
            // parcel makes this constructor throw IllegalArgumentException before the loop runs.
            Map<String, String> programParamsMap = new LinkedHashMap<>(readInt);
            for (int i = 0; i != readInt; i++) {
                String key = parcel.readString();
                // The key is read into a local first because put evaluates its arguments left to
                // right anyway, and this keeps the key-then-value pairing explicit.
                programParamsMap.put(key, parcel.readString());
            }
            String language = parcel.readString();
            String qrDate = parcel.readString();
            float readFloat = parcel.readFloat();
            String firmwareControlVersion = parcel.readString();
            int dataMuxChannelNumber = parcel.readInt();
            int dataMux = parcel.readInt();
            int packetLength = parcel.readInt();
            int bluetoothSupport = parcel.readInt();
            // The constructor's null checks reject a parcel in which any string field was written
            // as null.
            return new QrUriData(rightModel, leftModel, rightShellStyle, leftShellStyle, rightPowerSource, leftPowerSource, programParamsMap, language, qrDate, readFloat, firmwareControlVersion, dataMuxChannelNumber, dataMux, packetLength, bluetoothSupport);
        }

        @Override
        public final QrUriData[] newArray(final int size) {
            // Returns an array of nulls with the requested length, as the Creator contract needs
            // for typed array reads.
            return new QrUriData[size];
        }
    }

    /**
     * Holds no members. Its marker-taking constructor only delegates to the private one, so the
     * static Companion field below is its only instance.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final QrUriData.Companion Companion = new QrUriData.Companion(null);


}
