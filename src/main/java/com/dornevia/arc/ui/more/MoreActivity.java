/*
 * Hosts one of several secondary screens in a single activity. onCreate inflates the layout, tints
 * the status bar and calls initContent, which sets up the toolbar and views and then reads the
 * integer "screen" extra to choose which fragment to show and which title to set. Fragments shown
 * here get their dependencies through the injector this activity exposes. Going back sends a
 * screen-view event and a page-transition event, both naming the menu.
 */
package com.dornevia.arc.ui.more;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dornevia.arc.R;

import about.AboutFragment;
import about.ContactFragment;

import app.analytics2.AnalyticsEvent;

import base.BaseActivity;

import app.inject.AndroidInjector;
import app.inject.DispatchingAndroidInjector;
import app.inject.HasSupportFragmentInjector;

import app.ui.binding.MoreBinding;

import app.faq.FaqFragment;

import app.reminder.ReminderFragment;

import app.dalnovel.DalnoVelFragment;

public final class MoreActivity extends BaseActivity implements HasSupportFragmentInjector {

    public static final Companion Companion = new Companion();
    private MoreBinding binding;

    // Picks the fragment and title for the screen id passed in the "screen" extra.
    private final void showScreen(int screen) {
        // Ids map in order: 1 to ContactFragment, 2 to FaqFragment, 3 to AboutFragment, 4 to
        // DalnoVelFragment and 5 to ReminderFragment. Any other id shows no fragment and leaves
        // the title unchanged.
        if (screen != 1) {
            if (screen != 2) {
                if (screen != 3) {
                    if (screen != 4) {
                        if (screen == 5) {
                            replaceFragment(new ReminderFragment());
                            setTitle(getString(R.string.refill_reminder));
                        }
                    } else {
                        replaceFragment(new DalnoVelFragment());
                        setTitle(getString(R.string.more_item_video_guides));
                    }
                } else {
                    replaceFragment(new AboutFragment());
                    setTitle(getString(R.string.more_item_4));
                }
            } else {
                replaceFragment(new FaqFragment());
                setTitle(getString(R.string.more_item_2));
            }
        } else {
            replaceFragment(new ContactFragment());
            setTitle(getString(R.string.more_item_3));
        }
    }

    public final void initContent() {
        setupToolbar(binding.getRootView().findViewById(R.id.toolbar));
        setupViews();
        // A missing extra defaults to 1, so the contact fragment is shown. For example, an intent
        // carrying screen 5 opens the reminder fragment with the refill reminder title.
        showScreen(getIntent().getIntExtra("screen", 1));
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the back navigation has already happened when the events go out.
        // The transition runs from whatever AnalyticsEvent.currentScreen holds to "menu", with
        // this activity's creation time passed along.
        super.onBackPressed();
        AnalyticsEvent.Factory factory = AnalyticsEvent.FACTORY;
        factory.forScreenView("menu").send();
        factory.pageTransition(AnalyticsEvent.currentScreen, "menu", getCreatedTime()).send();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = MoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_fake_color));
        // Runs on every start, so a screen recreated from saved state, as after a rotation, gets
        // its toolbar, views and title again, with its fragment shown afresh.
        initContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware volume keys adjust media volume while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returned as is by supportFragmentInjector, so it has to be set before a fragment asks for
     * injection; otherwise that call returns null.
     */
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.fragmentInjector;
    }

    /**
     * Has no members beyond a private constructor, so the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

}
