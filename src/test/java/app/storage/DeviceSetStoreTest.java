/*
 * Writes a device set through DeviceSetStore into SharedPreferences and reads it back with a
 * second store. This checks that every part survives the Gson round trip, including a missing left
 * side, and that an empty file yields the shared empty set.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dornevia.arc.data.model.ArcProtocol;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

/** The device set kept in the "arc_prefs" file, as AppModule builds the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSetStoreTest {
    /**
     * Same preferences file name that AppModule gives the store, so these tests exercise the
     * stored format the app uses.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("arc_prefs", Context.MODE_PRIVATE);

    @Test
    public void storedDeviceSetReadsBack() {
        Device right = new Device(Side.RIGHT, ShellStyle.MICRO_CIC, PowerSource.BATTERY_312, new Locale("nb", "NO"), true,
                "Disconnected", new ArcProtocol(2, 29, 2));
        // A null left side checks that a one-sided set round-trips as well.
        HearingAidSettings set = new HearingAidSettings(null, right,
                Arrays.asList(new Program(10, 19, 0, false), new Program(15, 26, 16, true)));

        // Separate store instances for writing and reading, so the read must come from the
        // preferences rather than from any state kept in the writer.
        new DeviceSetStore(new Gson(), prefs).setDeviceSet(set);
        HearingAidSettings read = new DeviceSetStore(new Gson(), prefs).getDeviceSet();

        assertNull(read.getLeft());
        assertEquals(right, read.getRight());
        // With the left side null, the master device is expected to be the right one.
        assertEquals(right, read.getMaster());
        assertEquals(set.getPrograms(), read.getPrograms());
        // Shell style and smart-speak language are derived from the right device, MICRO_CIC and
        // nb_NO.
        assertEquals(ShellStyle.MICRO_CIC, read.getShellStyle());
        assertEquals(new Locale("nb", "NO"), read.getSmartSpeakLanguage());
    }

    @Test
    public void nothingStoredGivesTheEmptySet() {
        // Robolectric gives each test a fresh application, so the file is empty here and the store
        // returns the very same empty instance.
        assertSame(HearingAidSettings.getEmpty(), new DeviceSetStore(new Gson(), prefs).getDeviceSet());
    }
}
