package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that plays a full-screen video.
 */
public abstract class BaseVideoActivity extends AppCompatActivity {
}
