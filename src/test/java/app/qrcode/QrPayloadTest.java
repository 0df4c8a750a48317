/*
 * Turns the text of a scanned QR code into the app's hearing-aid model, in two steps. First
 * QrUriParserKt.parseScanResult splits the URL into a String map, then ObjectUtilsKt.fromMap fills
 * a QrUriData from it through Gson. The sample payload is traced to the devices and programs it
 * should give. Further tests cover text the parser rejects, an unsupported version and missing
 * fields.
 */
package app.qrcode;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dornevia.arc.data.model.ArcProtocol;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.dornevia.arc.data.model.PowerSource;
import com.dornevia.arc.data.model.Program;
import com.dornevia.arc.data.model.ShellStyle;
import com.dornevia.arc.data.model.Side;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import app.ui.ObjectUtilsKt;
import app.ui.ProgramDeserializer;
import kotlin.jvm.internal.Reflection;

/** A scanned QR text, parsed the way QrCodePresenterImpl.handleScanResult does it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrPayloadTest {
    /** The BTE sample of QrScannerActivity's tester chooser. */
    static final String BTE = "http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&LMODEL=HK4-PA&RSHELL=PA&LSHELL=PA&RPOWER=10&LPOWER=10&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0";

    // The Gson of AppModule.provideGson.
    private final Gson gson = new GsonBuilder().registerTypeAdapter(QrUriData.class, new ProgramDeserializer()).create();

    /**
     * Same two steps as the presenter: the map from parseScanResult goes through Gson with
     * ProgramDeserializer registered, and Reflection supplies the Kotlin class that fromMap takes.
     */
    private QrUriData parse(String text) {
        Map<String, String> map = QrUriParserKt.parseScanResult(text);
        return (QrUriData) ObjectUtilsKt.fromMap(gson, map, Reflection.getOrCreateKotlinClass(QrUriData.class));
    }

    @Test
    public void samplePayloadBecomesDeviceSet() {
        // Traced from BTE: RSHELL/LSHELL=PA give ShellStyle.PA, POWER=10 gives BATTERY_10,
        // LANG=en_GB gives Locale.UK, and TCTRL gives the "Disconnected" text; CHAN=29 and the MUX
        // and PLEN values of 2 end up in ArcProtocol.
        HearingAidSettings set = parse(BTE).toModel();

        assertEquals(new Device(Side.LEFT, ShellStyle.PA, PowerSource.BATTERY_10, Locale.UK, false, "Disconnected",
                new ArcProtocol(2, 29, 2)), set.getLeft());
        assertEquals(new Device(Side.RIGHT, ShellStyle.PA, PowerSource.BATTERY_10, Locale.UK, false, "Disconnected",
                new ArcProtocol(2, 29, 2)), set.getRight());
        // P1 to P5 become programs 10 to 14 with their two speakers, e.g. P1-1=19 and P1-2=0 give
        // Program(10, 19, 0, false); PL1 to PL3 become programs 15 to 17 with the flag true.
        assertEquals(Arrays.asList(new Program(10, 19, 0, false), new Program(11, 23, 0, false),
                new Program(12, 34, 0, false), new Program(13, 24, 0, false), new Program(14, 33, 0, false),
                new Program(15, 26, 16, true), new Program(16, 26, 17, true), new Program(17, 26, 18, true)),
                set.getPrograms());
    }

    @Test
    public void textThatIsNoUrlGivesNothing() {
        // Plain text with no URL structure yields an empty map rather than an exception.
        assertTrue(QrUriParserKt.parseScanResult("HK4-PA 10 312").isEmpty());
    }

    @Test
    public void urlWithoutFourPathSegmentsGivesNothing() {
        assertTrue(QrUriParserKt.parseScanResult("http://wrong-url.com").isEmpty());
        // The BTE path 1.0/Brand/Hawk440/High has four segments; a bare host has none and an extra
        // segment makes five, and both give an empty map.
        assertTrue(QrUriParserKt.parseScanResult(BTE.replace("/High/", "/High/Extra/")).isEmpty());
    }

    @Test
    public void unsupportedVersionIsRefused() {
        // The version is the first path segment, so changing 1.0 to 2.0 still parses but is no
        // longer supported.
        QrUriData data = parse(BTE.replace("/1.0/", "/2.0/"));

        assertFalse(data.isSupportedQrVersion());
        // toModel refuses the unsupported version with IllegalArgumentException instead of
        // building a model.
        assertThrows(IllegalArgumentException.class, data::toModel);
    }

    @Test
    public void missingLanguageOrTestControllerFails() {
        // With LANG or TCTRL missing, the map parses but toModel fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> parse(BTE.replace("&LANG=en_GB", "")).toModel());
        assertThrows(NullPointerException.class, () -> parse(BTE.replace("&TCTRL=Disconnected", "")).toModel());
    }
}
