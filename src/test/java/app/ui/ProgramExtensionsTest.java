/*
 * Checks the Kotlin extension functions that classify a hearing-aid program and build its label.
 * It also checks two device-level helpers: whether a set is micro CIC and which restart video goes
 * with a hearing-aid type. Programs are built with a fixed first argument and false, so only the
 * two speaker indices decide the outcome in most cases. The Default and Unset programs stand for
 * special list entries and are checked separately.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ProgramPreset;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Locale;

/** The program rules of ProgramExtensionsKt. Speaker indices: 19 Universal, 20 Quiet, 26 Zen, 16-18 A-C. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgramExtensionsTest {
    /**
     * Fixed 10 and false so that each test varies only speaker A and speaker B.
     */
    private static Program program(int speakA, int speakB) {
        return new Program(10, speakA, speakB, false);
    }

    @Test
    public void defaultAndUnsetAreNotRegularPrograms() {
        // The Default and Unset entries are not regular programs, while any ordinary program such
        // as Universal with no speaker B is.
        assertFalse(ProgramExtensionsKt.isRegularProgram(Program.getDefault()));
        assertFalse(ProgramExtensionsKt.isRegularProgram(Program.getUnset()));
        assertTrue(ProgramExtensionsKt.isRegularProgram(program(19, 0)));
    }

    @Test
    public void onlyTheUnsetEntryIsDirectionalFocus() {
        // Unset maps to directional focus, and Default must not.
        assertTrue(ProgramExtensionsKt.isDirectionalFocus(Program.getUnset()));
        assertFalse(ProgramExtensionsKt.isDirectionalFocus(Program.getDefault()));
    }

    @Test
    public void programKindFollowsIdThenSpeakers() {
        // The two special entries are recognised first, as NEXT_PROGRAM and DIRECTIONAL_FOCUS.
        // Ordinary programs are then classified by their speakers.
        assertEquals(ProgramPreset.NEXT_PROGRAM, ProgramExtensionsKt.getProgramKind(Program.getDefault()));
        assertEquals(ProgramPreset.DIRECTIONAL_FOCUS, ProgramExtensionsKt.getProgramKind(Program.getUnset()));
        // Zen (26) with speaker B 17 is the "B" variant, so ZenPlus2; with Quiet (20), which is
        // outside 16 to 18, it is plain Zen.
        assertEquals(ProgramPreset.ZenPlus2, ProgramExtensionsKt.getProgramKind(program(26, 17)));
        assertEquals(ProgramPreset.Zen, ProgramExtensionsKt.getProgramKind(program(26, 20)));
        assertEquals(ProgramPreset.Universal, ProgramExtensionsKt.getProgramKind(program(19, 0)));
        // A speaker index outside the known ones, here 45, gives UNKNOWN rather than an exception.
        assertEquals(ProgramPreset.UNKNOWN, ProgramExtensionsKt.getProgramKind(program(45, 0)));
    }

    @Test
    public void zenPlusNeedsZenWithSpeakerAToC() {
        // Zen+ needs speaker A to be Zen (26) and speaker B in 16 to 18. Zen with Quiet fails the
        // second rule, and Universal with B fails the first.
        assertTrue(ProgramExtensionsKt.isZenPlusProgram(program(26, 18)));
        assertFalse(ProgramExtensionsKt.isZenPlusProgram(program(26, 20)));
        assertFalse(ProgramExtensionsKt.isZenPlusProgram(program(19, 17)));
    }

    @Test
    public void labelAddsSpeakerBNameExceptForZenPlus() {
        // The real app resources, so the expected strings match whatever translations are built
        // in.
        Resources res = RuntimeEnvironment.getApplication().getResources();

        // An ordinary label is speaker A's name, a space, then speaker B's name, e.g. Universal +
        // Quiet.
        assertEquals(res.getString(R.string.programname_universal) + " " + res.getString(R.string.programname_quiet),
                ProgramExtensionsKt.getProgramLabel(program(19, 20), res));
        // Zen with speaker B 17 gets its own single name instead of Zen followed by a suffix.
        assertEquals(res.getString(R.string.programname_zenb), ProgramExtensionsKt.getProgramLabel(program(26, 17), res));
        // A speaker B of 0 adds nothing to the label.
        assertEquals(res.getString(R.string.programname_universal), ProgramExtensionsKt.getProgramLabel(program(19, 0), res));
    }

    @Test
    public void microCicDeviceNeedsBothSides() {
        Device left = new Device(Side.LEFT, ShellStyle.MICRO_CIC, PowerSource.BATTERY_312, Locale.UK, false, "", null);
        Device right = new Device(Side.RIGHT, ShellStyle.MICRO_CIC, PowerSource.BATTERY_312, Locale.UK, false, "", null);

        // Both sides must be present and micro CIC; the same right side alone does not count.
        assertTrue(ProgramExtensionsKt.isMicroCicDevice(new HearingAidSettings(left, right, Collections.emptyList())));
        assertFalse(ProgramExtensionsKt.isMicroCicDevice(new HearingAidSettings(null, right, Collections.emptyList())));
    }

    @Test
    public void restartVideoPerHearingAidType() {
        assertEquals(R.raw.restart_bte, ProgramExtensionsKt.getRestartRawResId(HearingAidType.BTE));
        assertEquals(R.raw.restart_energycell, ProgramExtensionsKt.getRestartRawResId(HearingAidType.ENERGYCELL));
        assertEquals(R.raw.restart_ite, ProgramExtensionsKt.getRestartRawResId(HearingAidType.ITE));
        // Micro CIC has no video of its own and reuses the ITE restart video.
        assertEquals(R.raw.restart_ite, ProgramExtensionsKt.getRestartRawResId(HearingAidType.MICRO_CIC));
    }
}
