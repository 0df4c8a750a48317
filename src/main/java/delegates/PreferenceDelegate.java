package delegates;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A property kept in shared preferences: the value is stored as the text its serializer makes,
 * under the given key. Reading an absent key gives the default value.
 */
public final class PreferenceDelegate<T> implements ReadWriteProperty<Object, T> {
    private final SharedPreferences preferences;
    private final String key;
    private final Serializer<T> serializer;
    private final T defaultValue;
    // true: writes are committed at once; false: applied in the background.
    private final boolean commit;

    public PreferenceDelegate(SharedPreferences preferences, String key, Serializer<T> serializer, T defaultValue, boolean commit) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.preferences = preferences;
        this.key = key;
        this.serializer = serializer;
        this.defaultValue = defaultValue;
        this.commit = commit;
    }

    /* Bit 16 of mask replaces commit with its default, false. */
    public PreferenceDelegate(SharedPreferences preferences, String key, Serializer<T> serializer, T defaultValue, boolean commit, int mask, DefaultConstructorMarker marker) {
        this(preferences, key, serializer, defaultValue, (mask & 16) != 0 ? false : commit);
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        String raw = preferences.getString(key, null);
        return raw == null ? defaultValue : serializer.deserialize(raw);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        SharedPreferences.Editor editor = preferences.edit().putString(key, serializer.serialize(value));
        if (commit) editor.commit();
        else editor.apply();
    }

    /**
     * Turns a value into the stored text and back.
     */
    public interface Serializer<T> {
        String serialize(T data);

        T deserialize(String raw);
    }
}
