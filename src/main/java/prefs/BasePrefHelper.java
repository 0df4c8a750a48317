package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's shared preferences file "arc_prefs" (the file AppModule provides).
 * Absent keys read as 0, false or the given default.
 */
public class BasePrefHelper {
    private final SharedPreferences preferences;

    public BasePrefHelper(Context context) {
        this.preferences = context.getSharedPreferences("arc_prefs", Context.MODE_PRIVATE);
    }

    public Integer getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public Long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
