/*
 * Catalogues the program presets the app can show, pairing each with an AudioProgram, an icon
 * drawable, a name string and a toast icon drawable, all as Android resource IDs. Lookup goes from
 * a smart speak index to the first preset in declaration order whose AudioProgram has that index,
 * with UNKNOWN as the fallback. Several presets share an AudioProgram, so declaration order
 * decides which one the lookup returns, and some presets are never returned by it.
 */
package com.dornevia.arc.data.model;

import com.dornevia.arc.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ProgramPreset {
    /**
     * Declared first, UNKNOWN wins lookups for the NO_MESSAGE index over NEXT_PROGRAM and
     * DIRECTIONAL_FOCUS, which share it. Its name and toast IDs are 0, which is never a valid
     * Android resource ID.
     */
    UNKNOWN(AudioProgram.NO_MESSAGE, R.drawable.ic_program_universal, 0, 0),
    Universal(AudioProgram.UNIVERSAL, R.drawable.ic_program_universal, R.string.programname_universal, R.drawable.toast_universal),
    Quiet(AudioProgram.QUIET, R.drawable.ic_program_quiet, R.string.programname_quiet, R.drawable.toast_quiet),
    Party(AudioProgram.PARTY, R.drawable.ic_program_party, R.string.programname_party, R.drawable.toast_party),
    Urban(AudioProgram.URBAN, R.drawable.ic_program_urban, R.string.programname_urban, R.drawable.toast_urban),
    Transport(AudioProgram.TRANSPORT, R.drawable.ic_program_transport, R.string.programname_transport, R.drawable.toast_transport),
    Music(AudioProgram.MUSIC, R.drawable.ic_program_music, R.string.programname_music, R.drawable.toast_music),
    Phone(AudioProgram.PHONE, R.drawable.ic_program_phone, R.string.programname_phone, R.drawable.toast_phone),
    /**
     * Zen comes before ZenPlus1 to ZenPlus3, which share AudioProgram.ZEN, so a ZEN index always
     * resolves to Zen.
     */
    Zen(AudioProgram.ZEN, R.drawable.ic_program_zen, R.string.programname_relaxtone, R.drawable.toast_zen),
    Telecoil(AudioProgram.TELECOIL, R.drawable.ic_program_telecoil, R.string.programname_t, R.drawable.toast_telecoil),
    /**
     * Mask 8 makes the toast icon 0, so this preset has none; A, B, C, NEXT_PROGRAM and
     * DIRECTIONAL_FOCUS use the same form.
     */
    MicrophoneAndTelecoil(AudioProgram.MT, R.drawable.ic_program_m_telecoil, R.string.programname_mt, 0, 8, null),
    /**
     * LeftFocus and RightFocus share one program icon and differ in AudioProgram, name and toast
     * icon.
     */
    LeftFocus(AudioProgram.LEFT, R.drawable.ic_program_directional_focus, R.string.programname_left, R.drawable.toast_directional_focus_left_leaf),
    RightFocus(AudioProgram.RIGHT, R.drawable.ic_program_directional_focus, R.string.programname_right, R.drawable.toast_directional_focus_right_leaf),
    Favorite(AudioProgram.FAVORITE, R.drawable.ic_program_favorite, R.string.programname_favorite, R.drawable.toast_favorite),
    /**
     * Off has 0 for icon, name and toast icon, so callers get no resource for any of them.
     */
    Off( AudioProgram.OFF, 0, 0, 0),
    Impact(AudioProgram.IMPACT, R.drawable.ic_program_impact, R.string.programname_impact, R.drawable.toast_impact),
    Social(AudioProgram.SOCIAL, R.drawable.ic_program_social, R.string.programname_social, R.drawable.toast_social),
    Normal(AudioProgram.NORMAL, R.drawable.ic_program_normal, R.string.programname_normal, R.drawable.toast_normal),
    Master(AudioProgram.MASTER, R.drawable.ic_program_master, R.string.programname_master, R.drawable.toast_master),
    Speech(AudioProgram.SPEECH, R.drawable.ic_program_speech, R.string.programname_speech, R.drawable.toast_speech),
    Outdoor(AudioProgram.OUTDOOR, R.drawable.ic_program_outdoor, R.string.programname_outdoor, R.drawable.toast_outdoor),
    Nature(AudioProgram.NATURE, R.drawable.ic_program_nature, R.string.programname_nature, R.drawable.toast_nature),
    Calm(AudioProgram.CALM, R.drawable.ic_program_calm, R.string.programname_calm, R.drawable.toast_calm),
    Relaxation(AudioProgram.RELAXATION, R.drawable.ic_program_relaxation, R.string.programname_relaxation, R.drawable.toast_relaxation),
    Comfort(AudioProgram.COMFORT, R.drawable.ic_program_comfort, R.string.programname_comfort, R.drawable.toast_comfort),
    Work(AudioProgram.WORK, R.drawable.ic_program_work, R.string.programname_work, R.drawable.toast_work),
    Classroom(AudioProgram.CLASSROOM, R.drawable.ic_program_classroom, R.string.programname_classroom, R.drawable.toast_classroom),
    Restaurant(AudioProgram.RESTAURANT, R.drawable.ic_program_restaurant, R.string.programname_restaurant, R.drawable.toast_restaurant),
    Cafeteria(AudioProgram.CAFETERIA, R.drawable.ic_program_cafeteria, R.string.programname_cafeteria, R.drawable.toast_cafeteria),
    Sport(AudioProgram.SPORT, R.drawable.ic_program_sport, R.string.programname_sport, R.drawable.toast_sport),
    TV(AudioProgram.TV, R.drawable.ic_program_tv, R.string.programname_tv, R.drawable.toast_television),
    Noise(AudioProgram.NOISE, R.drawable.ic_program_noise, R.string.programname_noise, R.drawable.toast_noise),
    Crowd(AudioProgram.CROWD, R.drawable.ic_program_crowd, R.string.programname_crowd, R.drawable.toast_crowd),
    Concert(AudioProgram.CONCERT, R.drawable.ic_program_concert, R.string.programname_concert, R.drawable.toast_concert),
    Traffic(AudioProgram.TRAFFIC, R.drawable.ic_program_traffic, R.string.programname_traffic, R.drawable.toast_traffic),
    Front(AudioProgram.FRONT, R.drawable.ic_program_front_focus, R.string.programname_frontfocus, R.drawable.toast_directional_focus_front_leaf),
    Back(AudioProgram.BACK, R.drawable.ic_program_back_focus, R.string.programname_reversefocus, R.drawable.toast_directional_focus_reverse_leaf),
    PureSound(AudioProgram.PURE_SOUND, R.drawable.ic_program_pure_sound, R.string.programname_puresound, R.drawable.toast_pure_sound),
    One(AudioProgram.ONE, R.drawable.ic_program_1, R.string.programname_number1, R.drawable.toast_one),
    Two(AudioProgram.TWO, R.drawable.ic_program_2, R.string.programname_number2, R.drawable.toast_two),
    Three(AudioProgram.THREE, R.drawable.ic_program_3, R.string.programname_number3, R.drawable.toast_three),
    Four(AudioProgram.FOUR, R.drawable.ic_program_4, R.string.programname_number4, R.drawable.toast_four),
    Five(AudioProgram.FIVE, R.drawable.ic_program_5, R.string.programname_number5, R.drawable.toast_five),
    /**
     * These three differ from Zen and from each other only in name string and share an icon and
     * toast icon; fromSmartSpeakIndex never returns them.
     */
    ZenPlus1(AudioProgram.ZEN, R.drawable.ic_program_zenplus, R.string.programname_zena, R.drawable.toast_zenplus),
    ZenPlus2(AudioProgram.ZEN, R.drawable.ic_program_zenplus, R.string.programname_zenb, R.drawable.toast_zenplus),
    ZenPlus3(AudioProgram.ZEN, R.drawable.ic_program_zenplus, R.string.programname_zenc, R.drawable.toast_zenplus),
    /**
     * A, B and C reuse the universal icon with their own names and no toast icon.
     */
    A(AudioProgram.A, R.drawable.ic_program_universal, R.string.programname_a, 0, 8, null),
    B(AudioProgram.B, R.drawable.ic_program_universal, R.string.programname_b, 0, 8, null),
    C(AudioProgram.C, R.drawable.ic_program_universal, R.string.programname_c, 0, 8, null),
    /**
     * The three TS3 presets share icon, name and toast icon and differ only in their AudioProgram.
     */
    TS3_100(AudioProgram.TS3_100, R.drawable.ic_program_ts3, R.string.programname_tsthree, R.drawable.toast_tsthree),
    TS3_101(AudioProgram.TS3_101, R.drawable.ic_program_ts3, R.string.programname_tsthree, R.drawable.toast_tsthree),
    TS3_102(AudioProgram.TS3_102, R.drawable.ic_program_ts3, R.string.programname_tsthree, R.drawable.toast_tsthree),
    /**
     * Like UNKNOWN these use NO_MESSAGE, which lookup resolves to UNKNOWN, so they are reached
     * only by naming the constant.
     */
    NEXT_PROGRAM(AudioProgram.NO_MESSAGE, R.drawable.ic_program_next, R.string.mainscreen_next, 0, 8, null),
    DIRECTIONAL_FOCUS(AudioProgram.NO_MESSAGE, R.drawable.ic_program_directional_focus_stateless, R.string.mainscreen_directional_focus, 0, 8, null);

    public static final Companion Companion = new Companion(null);
    /**
     * The four fields are fixed per constant; the ints are resource IDs from R.
     */
    private final AudioProgram smartSpeakA;
    private final int programIconDrawable;
    private final int programName;
    private final int toastIconDrawable;

    /**
     * Stores the values unchanged; nothing is validated, so 0 can appear in any resource slot.
     */
    ProgramPreset(AudioProgram smartSpeakAProgram, int programIconDrawable, int programName, int toastIconDrawable) {
        smartSpeakA = smartSpeakAProgram;
        this.programIconDrawable = programIconDrawable;
        this.programName = programName;
        this.toastIconDrawable = toastIconDrawable;
    }

    /**
     * Only bit 8 of mask is consulted: when set, the toast icon becomes 0.
     */
    ProgramPreset(AudioProgram smartSpeakAProgram, int programIconDrawable, int programName, int toastIconDrawable, int mask, DefaultConstructorMarker marker) {
        this(smartSpeakAProgram, programIconDrawable, programName, (mask & 8) != 0 ? 0 : toastIconDrawable);
    }

    /**
     * Static entry point that delegates to the companion lookup, so both give the same first-match
     * result.
     */
    public static final ProgramPreset from(int smartSpeakAProgramIndex) {
        return Companion.fromSmartSpeakIndex(smartSpeakAProgramIndex);
    }

    public final int getProgramIconDrawable() {
        return programIconDrawable;
    }

    public final int getProgramName() {
        return programName;
    }

    public final AudioProgram getSmartSpeakA() {
        return smartSpeakA;
    }

    public final int getToastIconDrawable() {
        return toastIconDrawable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ProgramPreset fromSmartSpeakIndex(int index) {
            // values() returns a fresh copy of the constant array on each call, so each lookup
            // allocates and scans linearly in declaration order.
            ProgramPreset[] presets = ProgramPreset.values();
            ProgramPreset preset = null;

            for (int i = 0; i < presets.length; ++i) {
                ProgramPreset candidate = presets[i];
                // The first match wins; for an index no AudioProgram has, the loop ends with
                // preset null and UNKNOWN is returned.
                if (candidate.getSmartSpeakA().getIndex() == index) {
                    preset = candidate;
                    break;
                }
            }

            return preset != null ? preset : ProgramPreset.UNKNOWN;
        }
    }
}
