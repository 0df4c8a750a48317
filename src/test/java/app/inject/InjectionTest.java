/*
 * Checks that the dependency graph ArcApplication builds reaches activities, their fragments and a
 * service, and how the activity dispatcher fails for a class it has no injector for. Each test
 * creates its component through Robolectric so that injection runs during the component's own
 * lifecycle.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dornevia.arc.ArcApplication;
import com.dornevia.arc.service.KillAppWatchDogService;
import com.dornevia.arc.ui.get_started.GetStartedActivity;
import com.dornevia.arc.ui.more.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppModule;
import app.faq.FaqFragment;
import app.storage.AppPreferences;

/** Injection through the graph ArcApplication builds. */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {
    private final ArcApplication app = (ArcApplication) RuntimeEnvironment.getApplication();

    @Test
    public void activityAndItsFragmentAreInjectedThroughTheirHosts() {
        // The cast below expects the extra "screen" of 2 to make MoreActivity put a FaqFragment in
        // its container.
        Intent faq = new Intent(app, MoreActivity.class).putExtra("screen", 2);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, faq).setup().get();

        // A non-null injector shows the activity itself was injected; the non-null presenter below
        // shows the fragment was injected through its host.
        assertNotNull(more.fragmentInjector);
        FaqFragment fragment = (FaqFragment) more.getSupportFragmentManager().findFragmentById(com.dornevia.arc.R.id.container);
        assertNotNull(fragment.presenter);
    }

    @Test
    public void serviceIsInjectedAndClearsPairIdWhenTaskIsRemoved() {
        // Built the way AppModule provides it, so it reads and writes the same preferences the
        // service is given.
        AppPreferences prefs = new AppModule().provideAppPrefHelper(app, new AppModule().provideGson());
        prefs.setStep(2);
        prefs.setPairId(7);
        KillAppWatchDogService service = Robolectric.buildService(KillAppWatchDogService.class).create().get();

        service.onTaskRemoved(new Intent());

        // Removing the task is expected to reset the stored pair id from 7 to 0.
        assertEquals(Integer.valueOf(0), prefs.getPairId());
    }

    @Test
    public void dispatcherRejectsAClassWithoutInjector() {
        // Only built, not set up, so the failure comes from the direct inject call rather than
        // from lifecycle injection.
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class).get();

        IllegalArgumentException error =
                assertThrows(IllegalArgumentException.class, () -> app.activityInjector().inject(activity));
        // The message must name the rejected class by its canonical name.
        assertTrue(error.getMessage().contains(GetStartedActivity.class.getCanonicalName()));
    }
}
