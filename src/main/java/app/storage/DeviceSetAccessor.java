package app.storage;

import com.dornevia.arc.data.model.HearingAidSettings;

/**
 * Reads and writes the single stored HearingAidSettings.
 */
public interface DeviceSetAccessor {
    HearingAidSettings getDeviceSet();
    void setDeviceSet(HearingAidSettings deviceSetToSet);
}
