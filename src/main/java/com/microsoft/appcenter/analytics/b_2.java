package com.microsoft.appcenter.analytics;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.ingestion.models.Log;

import com.microsoft.appcenter.ingestion.models.one.AppExtension;
import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;
import com.microsoft.appcenter.ingestion.models.one.DeviceExtension;
import com.microsoft.appcenter.ingestion.models.one.UserExtension;

/**
 * Pipeline listener that fills the app, user and device parts of logs tagged with its owner group.
 * A value not set on this listener is taken from the nearest ancestor group that has one.
 */
public class b_2 extends AbstractChannelListener {

    /**
     * The owner group.
     */
    private final a_2 mTransmissionTarget;

    private String mAppLocale;

    private String mAppVersion;

    private String mAppName;

    private String mUserId;

    /**
     * When true, the Android ID is added to the device part of each owned log.
     */
    private boolean mDeviceIdEnabled;

    private final EventProperties mEventProperties = new EventProperties();

    b_2(a_2 owner) {
        this.mTransmissionTarget = owner;
    }

    /**
     * True when the {@code log} is an {@code CommonSchemaLog} tagged with the owner group and that group is enabled.
     */
    private boolean shouldOverridePartAProperties(Log log) {
        // Logs of another type, logs tagged with a different group, and logs whose owner or any
        // ancestor is disabled are left untouched.
        if (log instanceof CommonSchemaLog) {
            Object tag = log.getTag();
            return tag == mTransmissionTarget && mTransmissionTarget.isEnabled();
        } else {
            return false;
        }
    }

    /**
     * For owned logs, sets each value from this listener, or else from the first ancestor group that
     * has it set, and adds the Android ID when enabled.
     */
    @Override
    public void onPreparingLog(Log log, String flags) {
        if (!shouldOverridePartAProperties(log)) {
            return;
        }
        CommonSchemaLog appLog = (CommonSchemaLog) log;
        AppExtension app = appLog.getExt().getApp();
        UserExtension user = appLog.getExt().getUser();
        DeviceExtension device = appLog.getExt().getDevice();

        // Each field is resolved on its own. Example: if neither this listener nor the parent has
        // the value but the grandparent has it, the grandparent's value is used. If no group has
        // it, the log field is not changed.
        if (this.mAppVersion != null) {
            app.setVer(this.mAppVersion);
        } else {
            a_2 next = mTransmissionTarget;
            // The walk starts at the parent because this listener's own value was checked just
            // above.
            while ((next = next.mParentTarget) != null) {
                String value = next.getPropertyConfigurator().getAppVersion();
                if (value != null) {
                    app.setVer(value);
                    break;
                }
            }
        }

        if (this.mAppName != null) {
            app.setName(this.mAppName);
        } else {
            a_2 next = mTransmissionTarget;
            while ((next = next.mParentTarget) != null) {
                String value = next.getPropertyConfigurator().getAppName();
                if (value != null) {
                    app.setName(value);
                    break;
                }
            }
        }

        if (this.mAppLocale != null) {
            app.setLocale(this.mAppLocale);
        } else {
            a_2 next = mTransmissionTarget;
            while ((next = next.mParentTarget) != null) {
                String value = next.getPropertyConfigurator().getAppLocale();
                if (value != null) {
                    app.setLocale(value);
                    break;
                }
            }
        }
        if (this.mUserId != null) {
            user.setLocalId(this.mUserId);
        } else {
            a_2 next = mTransmissionTarget;
            while ((next = next.mParentTarget) != null) {
                String value = next.getPropertyConfigurator().getUserId();
                if (value != null) {
                    user.setLocalId(value);
                    break;
                }
            }
        }

        if (mDeviceIdEnabled) {
            @SuppressLint("HardwareIds")
            String androidId = Settings.Secure.getString(mTransmissionTarget.mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            device.setLocalId("a:" + androidId);
        }
    }

    private String getAppLocale() {
        return mAppLocale;
    }

    private String getAppVersion() {
        return mAppVersion;
    }

    private String getAppName() {
        return mAppName;
    }

    private String getUserId() {
        return mUserId;
    }
}
