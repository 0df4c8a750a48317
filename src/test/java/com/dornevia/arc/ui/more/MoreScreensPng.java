package com.dornevia.arc.ui.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreScreensPng {
    @Test
    public void draw() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int screen = 1; screen <= 5; screen++) {
            MoreActivity a = Robolectric.buildActivity(MoreActivity.class, new Intent(app, MoreActivity.class).putExtra("screen", screen)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (screen == 2) { ((androidx.recyclerview.widget.RecyclerView) a.findViewById(com.dornevia.arc.R.id.faqRecyclerView)).getChildAt(0).performClick(); }
            if (screen == 4) { a.findViewById(com.dornevia.arc.R.id.bte).performClick(); }
            for (int i = 0; i < 3; i++) {
                View v = a.getWindow().getDecorView();
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (i == 2) try (FileOutputStream out = new FileOutputStream("/tmp/kt/more-" + screen + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
            }
        }
    }
}
