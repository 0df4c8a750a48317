package app.storage;

import com.dornevia.arc.data.model.DeviceSet;

/**
 * Reads and writes the single stored DeviceSet.
 */
public interface DeviceSetAccessor {
    DeviceSet getDeviceSet();
    void setDeviceSet(DeviceSet deviceSetToSet);
}
