/*
 * Reads strings from the app's resources through the held Context; a string can be read in any
 * locale by building a context from a copied configuration, while arrays use the current one.
 */
package app.resources;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads the strings from the application's resources.
 */
public final class ResourceManagerImpl implements ResourceManager {
    private final Context context;

    public ResourceManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getString(Locale locale, int resId) {
        // Copied, so the app's own configuration keeps its locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }

    @Override
    public List<String> getStringArray(int resId) {
        return Arrays.asList(context.getResources().getStringArray(resId));
    }
}
