package camera;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Stand-in for the phone's camera (a device the test host, Robolectric, does not have) held in front of a
 * QR code. show(scanner, text) makes the code from the text with zxing's QRCodeWriter, draws it black on
 * white into one preview frame of the camera's preview size and format (NV21: the luminance plane, then
 * neutral chroma), centred on the scanner's framing rect as a user aims a code, and hands the frame to the
 * scanner as the camera hands it its preview frames (Camera.PreviewCallback.onPreviewFrame). The scanner
 * decodes the frame itself and, while a result handler is set, calls it on the main thread; otherwise it
 * drops the frame, as it drops camera frames. Before the scanner has started its camera nothing is shown.
 */
public final class CameraStandIn {

    private CameraStandIn() {
    }

    public static void show(ZXingScannerView scanner, String text) {
        if (scanner.getChildCount() == 0) {
            return;
        }
        final Camera camera = Camera.open();
        final Camera.Size size = camera.getParameters().getPreviewSize();
        scanner.onPreviewFrame(frame(scanner, text, size.width, size.height), camera);
        camera.release();
    }

    /**
     * The scanner turns portrait frames by a quarter turn per rotation count (only for counts 1 and 3)
     * before it crops them to its framing rect, so the code is drawn in the turned frame and turned back.
     */
    private static byte[] frame(ZXingScannerView scanner, String text, int width, int height) {
        int turns = 0;
        if (DisplayUtils.getScreenOrientation(scanner.getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            turns = scanner.getRotationCount() % 2 == 1 ? scanner.getRotationCount() : 0;
        }
        int w = turns == 0 ? width : height;
        int h = turns == 0 ? height : width;
        Rect area = scanner.getFramingRectInPreview(w, h);
        if (area == null) {
            area = new Rect(0, 0, w, h);
        }

        final BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        final int modules = code.getWidth();
        final int scale = Math.max(1, Math.min(area.width(), area.height()) / modules);
        final int left = area.centerX() - modules * scale / 2;
        final int top = area.centerY() - modules * scale / 2;

        byte[] luminance = new byte[w * h];
        Arrays.fill(luminance, (byte) 0xFF);
        for (int y = 0; y < modules * scale; y++) {
            for (int x = 0; x < modules * scale; x++) {
                final int px = left + x;
                final int py = top + y;
                if (px >= 0 && py >= 0 && px < w && py < h && code.get(x / scale, y / scale)) {
                    luminance[py * w + px] = 0;
                }
            }
        }

        for (int i = 0; i < turns; i++) {
            // Undoes one clockwise quarter turn: turned[x * h' + h' - 1 - y] = original[x + y * w'].
            final byte[] original = new byte[w * h];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < h; x++) {
                    original[x + y * h] = luminance[x * w + w - 1 - y];
                }
            }
            luminance = original;
            final int swap = w;
            w = h;
            h = swap;
        }

        final byte[] nv21 = new byte[width * height * 3 / 2];
        System.arraycopy(luminance, 0, nv21, 0, width * height);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        return nv21;
    }
}
