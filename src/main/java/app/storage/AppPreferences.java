package app.storage;

import com.dornevia.arc.data.model.TimeoutSetting;

/**
 * Locally saved app settings.
 */
public interface AppPreferences {


    // to set enabled state of reminder
    void setReminderEnabled(boolean value);

    // to get step
    int getStep();

    // to get pair id
    Integer getPairId();

    // to get reminder
    TimeoutSetting getReminder();

    // to set pairId
    void setPairId(int newPairId);

    // to get dalnoVel Model selection
    int getDalnoVelModelSelection();

    // to set isQrCodeSession
    void setQrCodeSession(boolean value);

    // to get help done value
    Boolean getHelpDone();

    // to set help done
    void setHelpDone(boolean value);

    // to set activity destroyed timestamp
    void setActivityDestroyedTimestamp(long timestamp);

    // to set video guide model
    void setDalnoVelModelSelection(int modelSelection);

    // to get activity destroyed timestamp
    Long getActivityDestroyedTimestamp();

    // to save reminder
    void saveReminder(TimeoutSetting value);

    /**
     * Stores the current step, read back by getStep.
     */
    void setStep(int value);

    // to get is qr code session
    boolean isQrCodeSession();

    // to check whether a reminder is saved
    boolean hasReminder();

    /**
     * The value is boxed, but the implementation unboxes it, so null must not be passed.
     */
    void setReminderTimestamp(Long timeoutMillis);
}
