package app.resources;

import java.util.List;
import java.util.Locale;

/**
 * Gives presenters the app's strings without handing them a Context.
 */
public interface ResourceManager {

    /** The string in the given locale, whatever the device's language. */
    String getString(Locale locale, int resId);

    List<String> getStringArray(int resId);
}
