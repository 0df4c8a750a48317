/*
 * Runs a camera QR scan through the ZXing scanner view and returns the decoded hearing-aid
 * settings to the caller as an activity result. Decoded text goes from handleResult to the
 * presenter, which calls back showDeviceSet on success or showError on failure. Success fades in a
 * success view, plays a check-mark animation, then finishes with RESULT_OK and a QrCodeData extra.
 * Back, toolbar navigation and permission refusal all go through cancelScan, which sends analytics
 * and finishes with RESULT_CANCELED. On emulators, or through a hidden chooser behind a feature
 * flag, sample payloads enter the same presenter method after a delay.
 */
package com.dornevia.arc.ui.qr;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.analytics2.AnalyticsEvent;
import app.analytics2.AnalyticsEvents;

import animation.AnimationEndListener;

import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidSettings;

import app.ui.binding.QrScannerBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import app.qrcode.QrCodeData;
import app.qrcode.QrCodePresenter;
import app.qrcode.QrScannerView;

import permissions.CameraPermissions;
import com.dornevia.arc.util.CameraSupport;
import util.DebouncedClickListener;
import util.FeatureFlags;

import kotlin.Pair;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class QrScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler, QrScannerView {

    /**
     * Nothing in this class assigns it, yet onCreate calls attachView on it, so it must be
     * populated before onCreate runs or a NullPointerException follows.
     */
    public QrCodePresenter presenter;

    private QrScannerBinding binding;

    /**
     * Bound to the main looper, so every delayed task posted here runs on the UI thread and can
     * touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only once the overlay fade-out ends, so the fade plays at most once per activity
     * instance even though startScanning can run again.
     */
    private final AtomicBoolean overlayHidden = new AtomicBoolean(false);

    /**
     * Guards onResume so the permission check and camera start happen once between stops.
     */
    private boolean permissionRequested;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that every exit path, whether result or cancel, closes
        // without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through the same analytics and RESULT_CANCELED path as the toolbar
        // navigation button.
        cancelScan();
        AnalyticsEvent.FACTORY.forScreenView("qr_scan");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QrScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // Attached before the scanner is configured so the presenter can call showDeviceSet or
        // showError as soon as results arrive.
        presenter.attachView(this);

        final QrCodeScannerView scanner = binding.scannerView;
        scanner.setFlash(false);
        scanner.setAspectTolerance(.5f);
        // Only QR codes are decoded; other barcode formats in view are ignored.
        scanner.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));

        if (FeatureFlags.isEnabled()) {
            // Tapping the scanner 7 times opens a chooser with sample QR payloads
            final View.OnClickListener debouncedListener =
                    new DebouncedClickListener(
                            view ->
                                    showDeviceChooser(), 7, 200L);
            binding.scannerView.setOnClickListener(debouncedListener);
        }

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> cancelScan());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground; startScanning is what
        // opens it again.
        binding.scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array means the request was interrupted without an answer, so
        // nothing is done.
        if (grantResults.length != 0) {
            // 1000 must match the request code passed in onResume; a grant under any other code
            // does not start the camera.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1000) {
                startScanning();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A rationale still being available means the user refused without blocking future
                // prompts, so the scan is simply cancelled; otherwise the refusal is permanent and
                // only system settings can change it, hence the dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    cancelScan();
                } else {
                    showPermissionDeniedDialog();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: the first onResume sets the flag and shows the system permission prompt, which
        // pauses and then resumes the activity; that second onResume sees the flag set and does
        // not prompt again. onStop clears it, so coming back from app settings checks the
        // permission anew.
        if (!permissionRequested) {
            permissionRequested = true;
            if (!CameraPermissions.hasPermission(this, Manifest.permission.CAMERA)) {
                CameraPermissions.requestPermission(
                        this,
                        1000,
                        Manifest.permission.CAMERA);
            } else {
                startScanning();
            }
        }

        // Recorded on every resume because cancelScan reads it as the origin of its page
        // transition.
        AnalyticsEvent.currentScreen = "qr_scan";
    }

    @Override
    protected void onStop() {
        super.onStop();
        permissionRequested = false;
    }

    private void startScanning() {
        // The handler is registered before the camera opens so the first decode already reaches
        // handleResult.
        binding.scannerView.setResultHandler(this);
        binding.scannerView.startCamera();

        // After 100 ms the overlay fade starts; on an emulator a sample payload then follows
        // through scheduleQrPresentation, about 600 ms after startScanning in total.
        mainHandler.postDelayed(() -> {
            hideScanOverlay();

            // Feeds a sample payload to the presenter without scanning a real code
            if (CameraSupport.isEmulator()) {
                scheduleQrPresentation("http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&LMODEL=HK4-PA&RSHELL=PA&LSHELL=PA&RPOWER=10&LPOWER=10&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0");
            }
        }, 100L);
    }

    @Override
    public void handleResult(final Result result) {
        // Only the decoded text is passed on; the presenter decides which of showDeviceSet or
        // showError is called back.
        presenter.handleScanResult(result.getText());
    }

    @Override
    public void showDeviceSet(final HearingAidSettings deviceSet) {
        // Clearing the handler first stops further decodes from reaching the presenter while the
        // success sequence runs, so the result cannot be delivered twice.
        binding.scannerView.setResultHandler(null);

        final View successView = binding.successView;
        // Brought to front so it draws above the camera preview. Its alpha goes to 1 over 300 ms,
        // and only when that ends does the check mark play, which in turn triggers
        // finishWithDeviceSet.
        successView.bringToFront();
        successView.setVisibility(View.VISIBLE);

        binding.scannerView.stopCamera();

        successView.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        playSuccessAnimation(deviceSet);
                    }
                });
    }

    @Override
    public void showError(final int messageResId) {
        // Decoding is suspended while the dialog is up; the dialog cannot be dismissed except by
        // its button, whose handler passes this activity back to resumeCameraPreview so scanning
        // continues.
        binding.scannerView.setResultHandler(null);

        final Dialog errorDialog = new AlertDialog.Builder(this)
                .setMessage(messageResId)
                .setPositiveButton(
                        R.string.ok_button,
                        (dialog, which) -> binding.scannerView.resumeCameraPreview(this))
                .setCancelable(false)
                .create();

        errorDialog.show();
    }

    private void playSuccessAnimation(HearingAidSettings deviceSet) {
        final LottieAnimationView animationView = binding.checkMarkAnimationView;
        onScanSucceeded();
        // The listener is attached before playAnimation so the end of this playback is caught and
        // the activity finishes with the scanned settings.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                finishWithDeviceSet(deviceSet);
            }
        });
        animationView.playAnimation();
    }

    public final void finishWithDeviceSet(HearingAidSettings deviceSet) {
        // A fresh Intent replaces the launching one, so the result carries only the qr_code_data
        // extra and none of the launch extras.
        setIntent(new Intent());
        getIntent().putExtra("qr_code_data", new QrCodeData(deviceSet));
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    private void hideScanOverlay() {
        if (overlayHidden.get()) {
            return;
        }

        final Animation animation =
                AnimationUtils.loadAnimation(this, R.anim.fade_out_2000);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                binding.qrImage.setVisibility(View.GONE);
                // compareAndSet leaves the flag true if it was already set, so repeated ends
                // cannot reset it.
                overlayHidden.compareAndSet(false, true);
            }

            @Override
            public void onAnimationStart(final Animation animation) {
                // The overlay image is shown and raised above the preview only once the animation
                // actually starts, then removed with GONE when it ends.
                binding.qrImage.setVisibility(View.VISIBLE);
                binding.qrImage.bringToFront();
            }
        });

        binding.qrImage.startAnimation(animation);
    }

    private void scheduleQrPresentation(final String scanText
    ) {
        // Sample payloads enter the presenter through the same method as real scans, after 500 ms
        // on the main thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.handleScanResult(scanText);
            }
        }, 500L);
    }

    public final void showPermissionDeniedDialog() {
        // Scanning stays off here; the only ways out are the settings page or cancelScan, since
        // outside taps and back cannot dismiss the dialog.
        binding.scannerView.setResultHandler(null);

        final Dialog errorDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.declined_camera_permissions_alert_description)
                .setPositiveButton(R.string.go_to_settings_button_title,
                        (dialog, which) -> openAppSettings())
                .setNegativeButton(
                        R.string.cancel_button,
                        (dialog, which) -> cancelScan())
                .setCancelable(false)
                .create();

        errorDialog.show();
    }

    public final void openAppSettings() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's own package name opens the system details page for this
        // app, where the camera permission can be granted.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void cancelScan() {
        // The navigation event must be built before currentScreen is overwritten below, so it
        // records the screen the user came from.
        AnalyticsEvent.FACTORY
                .pageTransition(AnalyticsEvent.currentScreen, "qr_start", 0)
                .send();
        AnalyticsEvent
                .FACTORY
                .forScreenPath("qr_start")
                .send();
        AnalyticsEvent.currentScreen = "qr_start";
        // Reports the QR status with the default analytics source before the activity returns
        // RESULT_CANCELED and closes.
        AnalyticsEvent.FACTORY
                .forQrStatus(AnalyticsEvents.DEFAULT.getSource())
                .send();
        setResult(RESULT_CANCELED);
        finish();
    }

    // Lets testers pick a sample QR payload instead of scanning one
    private void showDeviceChooser() {
        // Entry 0 is a heading with an empty payload. A Spinner reports its initial selection,
        // position 0, to onItemSelected, so that entry must never trigger a scan.
        final List<Pair<String, String>> options = Arrays.asList(
                new Pair<>("CHOOSE DEVICE", ""),
                new Pair<>("BTE",
                        "http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&LMODEL=HK4-PA&RSHELL=PA&LSHELL=PA&RPOWER=10&LPOWER=10&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0"),
                new Pair<>("CIC",
                        "http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&LMODEL=HK4-PA&RSHELL=CIC&LSHELL=CIC&RPOWER=312&LPOWER=312&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0"),
                new Pair<>("CIC_PAIR",
                        "http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&LMODEL=HK4-PA&RSHELL=CIC_M&LSHELL=CIC_M&RPOWER=312&LPOWER=312&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0"),
                new Pair<>("CIC_SINGLE",
                        "http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&RSHELL=CIC_M&RPOWER=312&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0"),
                new Pair<>("EnergyCell",
                        "http://hearing.example/1.0/Brand/Hawk440/High/?RMODEL=HK4-PA&LMODEL=HK4-PA&RSHELL=FS&LSHELL=FS&RPOWER=EEC1&LPOWER=EEC1&P1-1=19&P1-2=0&P2-1=23&P2-2=0&P3-1=34&P3-2=0&P4-1=24&P4-2=0&P5-1=33&P5-2=0&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=en_GB&QRD=2018-07-03T14%3a03%3a09.1777823%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0"),
                new Pair<>("EnergyCell Norwegian",
                        "http://hearing.example/1.0/Brand/Fuelcell440/High/?RMODEL=HK4-FS3-FCE&LMODEL=HK4-FS3-FCE&RSHELL=FS&LSHELL=FS&RPOWER=EEC1&LPOWER=EEC1&P1-1=19&P1-2=0&P2-1=20&P2-2=0&P3-1=21&P3-2=0&P4-1=24&P4-2=0&P5-1=26&P5-2=0&LANG=nb_NO&QRD=2018-08-02T14%3a08%3a00.3307568%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0"),
                new Pair<>("EnergyCell Chinese",
                        "http://hearing.example/1.0/Brand/Fuelcell440/High/?RMODEL=HK4-FS3-FCE&LMODEL=HK4-FS3-FCE&RSHELL=FS&LSHELL=FS&RPOWER=EEC1&LPOWER=EEC1&P1-1=19&P1-2=0&P2-1=27&P2-2=0&P3-1=33&P3-2=0&P4-1=21&P4-2=0&P5-1=19&P5-2=12&PL1-1=26&PL1-2=16&PL2-1=26&PL2-2=17&PL3-1=26&PL3-2=18&LANG=zh_CN&QRD=2018-07-31T14%3a11%3a21.8312410%2b02%3a00&TCTRL=Disconnected&CHAN=29&MUX=2&PLEN=2&BT=0"),
                new Pair<>("WRONG", "http://wrong-url.com")
        );

        // A one-element array lets the anonymous listener reach the dialog, which is created only
        // after the listener is built, while the captured variable stays effectively final.
        final Dialog[] holder = new Dialog[1];
        final Spinner spinner = new Spinner(this);
        spinner.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // Labels are taken in list order, so a spinner position is also the index of its pair in
        // options.
        spinner.setAdapter(
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_spinner_item,
                        options.stream().map(Pair::getFirst)
                                .collect(Collectors.toList())));
        spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            final AdapterView<?> parent,
                            final View view,
                            final int position,
                            final long id) {
                        // Example: choosing "CIC" gives position 2, so options.get(2).getSecond()
                        // is scheduled for the presenter and the chooser is dismissed.
                        if (position != 0) {
                            scheduleQrPresentation(options.get(position).getSecond());
                            if (holder[0] != null) {
                                holder[0].dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                        // do nothing
                    }
                });

        final Dialog dialog = new AlertDialog.Builder(this)
                .setView(spinner)
                .create();

        holder[0] = dialog;
        // Taps outside do not close the chooser, so it normally closes when an entry is picked.
        dialog.setCanceledOnTouchOutside(false);
        if (holder[0] != null) {
            holder[0].show();
        }
    }
}
