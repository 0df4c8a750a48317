/*
 * Maps hearing-aid programs and device types to labels, resources and flags. getProgramKind
 * classifies a program by checking, in order, the default program id, then the unset program id,
 * then a ZEN first slot, and otherwise looks up the first smart-speak index. getProgramLabel
 * builds the text from that kind and may add the name of the second slot. The Zen-plus and
 * directional-focus checks use the same rules as this classification, so labels and flags stay
 * consistent.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.AudioProgram;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ProgramPreset;

import kotlin.collections.CollectionsKt;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ProgramExtensionsKt {
	public static final int getRestartRawResId(HearingAidType $this$getRestartRawResId) {
		Intrinsics.checkNotNullParameter($this$getRestartRawResId, "<this>");
		final HearingAidType baseType = $this$getRestartRawResId;
		// ITE and MICRO_CIC share one restart sound. Any other type throws, so a new type needs
		// its own case here.
		return switch (baseType) {
			case BTE -> R.raw.restart_bte;
			case ENERGYCELL -> R.raw.restart_energycell;
			case ITE, MICRO_CIC -> R.raw.restart_ite;
			default -> throw new NoWhenBranchMatchedException();
		};
	}

	public static final boolean isRegularProgram(Program $this$isRegularProgram) {
		Intrinsics.checkNotNullParameter($this$isRegularProgram, "<this>");
		// A regular program has an id that matches neither the default sentinel nor the unset
		// sentinel; these are the two ids that getProgramKind handles first.
		return ($this$isRegularProgram.getProgramId() != Program.Companion.getDefault().getProgramId())
				&& ($this$isRegularProgram.getProgramId() != Program.Companion.getUnset().getProgramId());
	}

	public static final boolean isZenPlusProgram(Program $this$isZenPlusProgram) {
		Intrinsics.checkNotNullParameter($this$isZenPlusProgram, "<this>");

		// Zen-plus means the first slot is ZEN and the second slot is A, B or C. A ZEN program
		// whose second slot is NO_MESSAGE is plain Zen, not Zen-plus.
		return ($this$isZenPlusProgram.getSmartSpeakA() == AudioProgram.ZEN.getIndex()
				&& CollectionsKt.listOf(new Integer[]{
				Integer.valueOf(AudioProgram.A.getIndex()),
				Integer.valueOf(AudioProgram.B.getIndex()),
				Integer.valueOf(AudioProgram.C.getIndex())}).contains(
				$this$isZenPlusProgram.getSmartSpeakB()));
	}

	public static final String getProgramLabel(Program $this$programLabel, Resources resources) {
		Intrinsics.checkNotNullParameter($this$programLabel, "<this>");
		Intrinsics.checkNotNullParameter(resources, "resources");

		final ProgramPreset preset = getProgramKind($this$programLabel);

		String preset1String = resources.getString(preset.getProgramName());
		String str;
		// A second name is added only when the second slot holds a message and the program is not
		// Zen-plus, because for Zen-plus the kind already encodes that slot. Example: slots (ZEN,
		// A) give the ZenPlus1 name alone; a non-ZEN first slot with a second slot other than
		// NO_MESSAGE gives "first second".
		if (($this$programLabel.getSmartSpeakB()
				!= AudioProgram.NO_MESSAGE.getIndex() && !isZenPlusProgram($this$programLabel))) {
			ProgramPreset preset2 = ProgramPreset.Companion.fromSmartSpeakIndex($this$programLabel.getSmartSpeakB());

			str = preset1String + " " + resources.getString(preset2.getProgramName());
		} else {
			str = preset1String;
			Intrinsics.checkNotNullExpressionValue(str, "resources.getString(a.programName)");
		}
		return str;
	}

	/**
	 * Maps the second slot to Zen, ZenPlus1, ZenPlus2 or ZenPlus3. Any other value also falls back
	 * to Zen.
	 */
	private static final ProgramPreset zenSubProgram(int programSpeakB) {
		ProgramPreset presetForSpeakB = ProgramPreset.Zen;

		if (programSpeakB == AudioProgram.NO_MESSAGE.getIndex()) {
			presetForSpeakB = ProgramPreset.Zen;
		} else if (programSpeakB == AudioProgram.A.getIndex()) {
			presetForSpeakB = ProgramPreset.ZenPlus1;
		} else if (programSpeakB == AudioProgram.B.getIndex()) {
			presetForSpeakB = ProgramPreset.ZenPlus2;
		} else if (programSpeakB == AudioProgram.C.getIndex()) {
			presetForSpeakB = ProgramPreset.ZenPlus3;
		}
		return presetForSpeakB;
	}

	public static final ProgramPreset getProgramKind(Program $this$programKind) {
		Intrinsics.checkNotNullParameter($this$programKind, "<this>");

		// The id checks come first, so a default or unset program is classified by its id even if
		// its smart-speak slots say ZEN.
		ProgramPreset presetProgram = $this$programKind.getProgramId() == Program.Companion.getDefault()
				.getProgramId() ?
				ProgramPreset.NEXT_PROGRAM :
				$this$programKind.getProgramId() == Program.Companion.getUnset().getProgramId() ?
						ProgramPreset.DIRECTIONAL_FOCUS :
						$this$programKind.getSmartSpeakA() == AudioProgram.ZEN.getIndex() ?
								zenSubProgram($this$programKind.getSmartSpeakB()) :
								ProgramPreset.Companion.fromSmartSpeakIndex($this$programKind.getSmartSpeakA());

		return presetProgram;
	}

	public static final boolean isDirectionalFocus(Program $this$isDirectionalFocus) {
		Intrinsics.checkNotNullParameter($this$isDirectionalFocus, "<this>");
		// Uses the same unset-id test that makes getProgramKind return DIRECTIONAL_FOCUS.
		return ($this$isDirectionalFocus.getProgramId() == Program.Companion.getUnset().getProgramId());
	}

	public static final boolean isMicroCicDevice(HearingAidSettings $this$isMicroCicDevice) {
		Intrinsics.checkNotNullParameter($this$isMicroCicDevice, "<this>");

		// Both conditions must hold: the settings must be classified as MICRO_CIC and must report
		// both sides.
		return (HearingAidType.Companion.typeOfSettings($this$isMicroCicDevice) == HearingAidType.MICRO_CIC
				&& $this$isMicroCicDevice.hasBothSides());
	}

	public static final String getProgramLabelFor(Program program, Context context, Locale locale) {
		Intrinsics.checkNotNullParameter(program, "<this>");
		Intrinsics.checkNotNullParameter(context, "ctx");
		Intrinsics.checkNotNullParameter(locale, "locale");
		// Resolves the label with resources localized to the given locale instead of the context's
		// own locale.
		return getProgramLabel(program, AndroidUtilsKt.getLocalizedResources(context, locale));
	}
}
