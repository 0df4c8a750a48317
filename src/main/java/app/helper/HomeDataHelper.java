package app.helper;

import android.content.Context;

import app.storage.AppPreferences;
import app.storage.AppPreferencesImpl;
import app.ui.binding.ProgramListBinding;

import com.dornevia.arc.R;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import prefs.BasePrefHelper;
import ui.help.HelpItem;

/**
 * Data of the home screen that is not the device set: whether the first-time help was seen and
 * the help bubbles of its controls.
 */
public class HomeDataHelper {
    private final AppPreferences preferences;

    public HomeDataHelper(Context context) {
        this.preferences = new AppPreferencesImpl(new Gson(), new BasePrefHelper(context));
    }

    public boolean isHelpDone() {
        return Boolean.TRUE.equals(preferences.getHelpDone());
    }

    public void setHelpDone() {
        preferences.setHelpDone(true);
    }

    /**
     * One bubble per control, in reading order: bubbles for controls at the top point up from
     * below them (placement 8), the others point down from above them.
     */
    public List<HelpItem> getHelpItems(ProgramListBinding content, String resetHelpText) {
        return Arrays.asList(
                new HelpItem(null, null, 0, R.string.home_help_menu, content.btnBurgerMenu, (short) 8, (short) 2, 0, 0),
                new HelpItem(null, null, 0, R.string.home_help_programs, content.programList, (short) 9, (short) 2, 0, 0),
                new HelpItem(null, null, 0, R.string.home_help_volume, content.include2.layoutContainer, (short) 9, (short) 2, 0, 0),
                new HelpItem(resetHelpText, null, 0, 0, content.resetButton, (short) 9, (short) 2, 0, 0),
                new HelpItem(null, null, 0, R.string.home_help_sound_menu, content.btnSoundMenu, (short) 9, (short) 2, 0, 0));
    }
}
