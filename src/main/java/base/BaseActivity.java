package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dornevia.arc.R;

import app.inject.Injection;
import mvp.MvpView;

/**
 * An activity that is injected by the app's activity injector before it is created, with the
 * navigation and the screen timers its screens share.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {
    /** Cleared while a screen must not be left with Back. */
    protected boolean backAllowed = true;
    private long createdTime;
    private long screenStartTime;
    private long stepStartTime;

    /** Told when the camera permission the screen asked for is granted. */
    public interface CameraPermissionHandler {
        void onGranted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so fragments restored there find their injector.
        initDependencies();
        super.onCreate(savedInstanceState);
        createdTime = System.currentTimeMillis();
        screenStartTime = createdTime;
        stepStartTime = createdTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenStartTime = System.currentTimeMillis();
    }

    /** Sets the fields this activity's injector provides. */
    public void initDependencies() {
        Injection.inject(this);
    }

    public void navigateTo(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /** Shows the fragment in the activity's container in place of the one there. */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Makes the toolbar the action bar, with an up arrow that goes back. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /** Sets up the views of the screen; screens that need it override this. */
    public void setupViews() {
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** When this activity was created, in epoch ms. */
    public long getCreatedTime() {
        return createdTime;
    }

    /** When this screen was last shown, in epoch ms. */
    public long getScreenStartTime() {
        return screenStartTime;
    }

    /** When the current step began, in epoch ms; each call begins the next step. */
    public long getTimeOnStep() {
        long stepStart = stepStartTime;
        stepStartTime = System.currentTimeMillis();
        return stepStart;
    }

    public boolean isBackAllowed() {
        return backAllowed;
    }

    /** Confirms a successful scan to the user with a haptic tap. */
    public void onScanSucceeded() {
        getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    /** Screens that ask for the camera override this to act on the grant. */
    public CameraPermissionHandler getCameraPermissionHandler() {
        return () -> {
        };
    }
}
