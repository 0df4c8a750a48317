/*
 * Turns raw QR scan text into hearing-aid settings. The text is parsed into a key-value map,
 * mapped through Gson onto QrUriData, checked for a supported version, converted to a model,
 * stored, and then shown on the view. Every outcome sends a screen-view analytics event. An empty
 * map or any exception sends the error page, a rejected version sends the unsupported-device page,
 * and success sends the success page plus the parsed map as properties. The companion exposes the
 * version list and the four required keys, and the parser uses those keys to name the URI path
 * segments.
 */
package app.qrcode;

import app.analytics2.AnalyticsEvent;
import app.analytics2.AnalyticsEvents;
import logging.Logger;
import mvp.BasePresenter;
import app.resources.ResourceManager;
import app.storage.DeviceSetAccessor;
import app.ui.ObjectUtilsKt;

import com.google.gson.Gson;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidSettings;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class QrCodePresenterImpl extends BasePresenter<QrScannerView> implements QrCodePresenter {

    private final Gson gson;
    private final DeviceSetAccessor storage;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private static final String TAG = QrCodePresenterImpl.class.getSimpleName();

    private static final float[] SUPPORTED_VERSIONS = {1.0f, 1.1f};
    /**
     * Order matters: the parser gives path segment i to key i, so for /a/b/c/d, QRV is a and PP is
     * d.
     */
    private static final List<String> REQUIRED_KEYS = CollectionsKt.listOf(
            new String[]{"QRV", "BRAND", "FAM", "PP"});

    public QrCodePresenterImpl(DeviceSetAccessor storage, Gson gson, ResourceManager resourceManager) {
        super(null, null, resourceManager);

        this.storage = storage;
        this.gson = gson;
    }

    @Override
    public void handleScanResult(String scanResult) {
        try {
            Map map = QrUriParserKt.parseScanResult(scanResult);
            // An empty map means the text failed UrlValidator or did not have exactly four path
            // segments.
            if (map.isEmpty()) {
                Logger.info(TAG, "Invalid input: " + scanResult);
                AnalyticsEvent.FACTORY.forScreenView(AnalyticsEvents.qrScanPages.errorPage()).send();
                ((QrScannerView)getView()).showError(R.string.invalid_qr_text);
            } else {
                // Failures in this Gson mapping, in toModel or in storage are caught below and
                // reported as the generic invalid-code error.
                QrUriData qrUriData = (QrUriData) ObjectUtilsKt.fromMap(gson, map, Reflection.getOrCreateKotlinClass(QrUriData.class));
                if (!qrUriData.isSupportedQrVersion()) {
                    Logger.info(TAG, "Unsupported device: " + scanResult);
                    ((QrScannerView)getView()).showError(R.string.invalid_qr_code);
                    AnalyticsEvent.FACTORY.forScreenView(AnalyticsEvents.qrScanPages.unsupportedDevicePage())
                            .send();
                } else {
                    HearingAidSettings model = qrUriData.toModel();
                    // The settings are persisted before the view shows them, and analytics are
                    // only sent after both succeed.
                    this.storage.setDeviceSet(model);
                    Logger.info(TAG, scanResult);
                    ((QrScannerView)getView()).showDeviceSet(model);
                    AnalyticsEvent.Factory factory = AnalyticsEvent.FACTORY;
                    factory.forScreenView(AnalyticsEvents.qrScanPages.successPage()).send();
                    // The whole parsed map is sent, including any query parameters, not just the
                    // four required keys.
                    factory.forProperties(map).send();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "Error parsing DeviceSet: " + scanResult);
            ((QrScannerView)this.getView()).showError(R.string.invalid_qr_code);
            AnalyticsEvent.FACTORY.forScreenView(AnalyticsEvents.qrScanPages.errorPage()).send();
        }

    }

    /**
     * Static holder that gives the parser read access to the private version and key lists. The
     * marker constructor only delegates to the private one.
     */
    public static final class Companion {

        public final float[] getSupportedVersions() {
            return QrCodePresenterImpl.SUPPORTED_VERSIONS;
        }

        public final List<String> getRequiredKeys() {
            return QrCodePresenterImpl.REQUIRED_KEYS;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
