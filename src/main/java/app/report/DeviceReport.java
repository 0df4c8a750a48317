/*
 * A mutable report record: setters store a label, a name, a code, created and updated timestamps
 * and an App Center Device, and only the device can be read back through a getter here.
 */
package app.report;

import java.util.Date;

import com.microsoft.appcenter.ingestion.models.Device;

public class DeviceReport {

    private String label;
    private Date updatedAt;
    private Device device;
    private String name;
    private Date createdAt;
    private String code;

    public Device getDevice() {
        return device;
    }

    /**
     * Keeps the given Date reference as it is; later changes to that Date object show through this
     * field.
     */
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setCode(final String code) {
        this.code = code;
    }
}
