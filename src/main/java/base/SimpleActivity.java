package base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity without injection, with its screen timer and full-screen window.
 */
public abstract class SimpleActivity extends AppCompatActivity {
    private long screenStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenStartTime = System.currentTimeMillis();
    }

    /** When this screen was last shown, in epoch ms. */
    public long getScreenStartTime() {
        return screenStartTime;
    }

    public void launchActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /** Lets the content fill the whole screen, under the status and navigation bars. */
    public void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
