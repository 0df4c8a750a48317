/*
 * Implements AppPreferences on top of BasePrefHelper, mapping each setting to one string key. Most
 * values are stored as plain ints, booleans or longs. The reminder is a TimeoutSetting kept as a
 * Gson JSON string. Changes to one reminder field read the whole object, change that field and
 * write it all back. getReminder supplies a default setting when nothing is stored, so these
 * read-modify-write helpers also work on first use.
 */
package app.storage;

import com.google.gson.Gson;
import com.dornevia.arc.data.model.TimeoutSetting;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import prefs.BasePrefHelper;

/**
 * App settings kept through {@link BasePrefHelper}; the reminder is saved as JSON.
 */
public final class AppPreferencesImpl implements AppPreferences {

    /**
     * Holds no members in this class.
     */
    public static final Companion Companion = new Companion(null);
    private final Gson gson;
    private final BasePrefHelper prefHelper;

    public AppPreferencesImpl(Gson gson, BasePrefHelper basePrefHelper) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(basePrefHelper, "basePrefHelper");
        this.gson = gson;
        this.prefHelper = basePrefHelper;
    }

    // to get pair ID
    @Override
    public Integer getPairId() {
        // Each key string is what finds a stored value; changing one leaves values saved under the
        // old key unread.
        return prefHelper.getInt("PREF_KEY_PAIR_ID_VALUE");
    }

    // to set pair id
    @Override
    public void setPairId(int newPairId) {
        prefHelper.putInt("PREF_KEY_PAIR_ID_VALUE", newPairId);
    }

    // to get timeout setting
    @Override
    public TimeoutSetting getReminder() {
        // A missing key gives the empty default, which leads to the built-in setting below.
        String reminderString = prefHelper.getString("PREF_KEY_REMINDER", "");
        Intrinsics.checkNotNullExpressionValue(reminderString, "reminderString");
        TimeoutSetting reminder;
        if (reminderString.length() == 0) {
            // This default is returned but not written back, so hasReminder stays false after this
            // call.
            reminder = new TimeoutSetting(0L, false, 3, null);
        } else {
            Object fromJson = gson.fromJson(reminderString, TimeoutSetting.class);
            // Throws when Gson yields null, as it does for the JSON text null.
            Intrinsics.checkNotNullExpressionValue(fromJson, "{\n            gson.fromJ…er::class.java)\n        }");
            reminder = (TimeoutSetting) fromJson;
        }
        return reminder;
    }


    // to save time out settings
    @Override
    public void saveReminder(TimeoutSetting value) {
        // Passing null deletes the key, so hasReminder then returns false.
        if (value == null) {
            prefHelper.remove("PREF_KEY_REMINDER");
        } else {
            String reminderJson = gson.toJson(value);
            prefHelper.putString("PREF_KEY_REMINDER", reminderJson);
        }
    }

    @Override
    public boolean hasReminder() {
        // True after any save, even of a disabled reminder; the default from getReminder does not
        // count.
        return prefHelper.contains("PREF_KEY_REMINDER");
    }

    // to set reminder enabling
    @Override
    public void setReminderEnabled(boolean value) {
        // Example: with nothing stored, setReminderEnabled(true) saves the default setting with
        // enabled set, and hasReminder becomes true.
        TimeoutSetting reminder = getReminder();
        reminder.setEnabled(value);
        saveReminder(reminder);
    }

    // to update reminder timestamp
    public void updateReminderTimestamp(long newTimeoutTimestampMillis) {
        // Same read-change-write pattern; the reminder's other fields keep their stored values.
        TimeoutSetting reminder = getReminder();
        reminder.setTimeoutMillis(newTimeoutTimestampMillis);
        saveReminder(reminder);
    }

    // to set reminder timestamp
    @Override
    public void setReminderTimestamp(Long newTimeoutTimestampMillis) {
        // The Long is unboxed on this call, so a null argument throws NullPointerException.
        updateReminderTimestamp(newTimeoutTimestampMillis);
    }

    // to get help done value
    @Override
    public Boolean getHelpDone() {
        return prefHelper.getBoolean("PREF_KEY_HELP_DONE_VALUE");
    }

    // to set help done value
    @Override
    public void setHelpDone(boolean value) {
        prefHelper.putBoolean("PREF_KEY_HELP_DONE_VALUE", value);
    }

    // to get video guide model selection
    @Override
    public int getDalnoVelModelSelection() {
        return prefHelper.getInt("dalnoVelModelSelection");
    }


    // to set video guide model selection
    @Override
    public void setDalnoVelModelSelection(int modelSelection) {
        prefHelper.putInt("dalnoVelModelSelection", modelSelection);
    }


    // to get activity destroyed timestamp
    @Override
    public Long getActivityDestroyedTimestamp() {
        return prefHelper.getLong("ACTIVITY_DESTROYED_TIMESTAMP");
    }

    // to set activity destroyed timestamp
    @Override
    public void setActivityDestroyedTimestamp(long newTimestamp) {
        prefHelper.putLong("ACTIVITY_DESTROYED_TIMESTAMP", newTimestamp);
    }

    @Override
    public int getStep() {
        return prefHelper.getInt("step");
    }

    @Override
    public void setStep(int value) {
        prefHelper.putInt("step", value);
    }

    @Override
    public void setQrCodeSession(boolean value) {
        prefHelper.putBoolean("isQrCodeSession", value);
    }

    @Override
    public boolean isQrCodeSession() {
        return prefHelper.getBoolean("isQrCodeSession");
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
