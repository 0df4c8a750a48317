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
    private final a_2 f;

    private String c;

    private String a;

    private String b;

    private String d;

    /**
     * When true, the Android ID is added to the device part of each owned log.
     */
    private boolean e;

    private final EventProperties g = new EventProperties();

    b_2(a_2 owner) {
        this.f = owner;
    }

    /**
     * True when the {@code log} is an {@code CommonSchemaLog} tagged with the owner group and that group is enabled.
     */
    private boolean l(Log log) {
        // Logs of another type, logs tagged with a different group, and logs whose owner or any
        // ancestor is disabled are left untouched.
        if (log instanceof CommonSchemaLog) {
            Object tag = log.getTag();
            return tag == f && f.i();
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
        if (!l(log)) {
            return;
        }
        CommonSchemaLog appLog = (CommonSchemaLog) log;
        AppExtension app = appLog.getExt().getApp();
        UserExtension user = appLog.getExt().getUser();
        DeviceExtension device = appLog.getExt().getDevice();

        // Each field is resolved on its own. Example: if neither this listener nor the parent has
        // the value but the grandparent has it, the grandparent's value is used. If no group has
        // it, the log field is not changed.
        if (this.a != null) {
            app.setVer(this.a);
        } else {
            a_2 next = f;
            // The walk starts at the parent because this listener's own value was checked just
            // above.
            while ((next = next.b) != null) {
                String value = next.f().i();
                if (value != null) {
                    app.setVer(value);
                    break;
                }
            }
        }

        if (this.b != null) {
            app.setName(this.b);
        } else {
            a_2 next = f;
            while ((next = next.b) != null) {
                String value = next.f().j();
                if (value != null) {
                    app.setName(value);
                    break;
                }
            }
        }

        if (this.c != null) {
            app.setLocale(this.c);
        } else {
            a_2 next = f;
            while ((next = next.b) != null) {
                String value = next.f().h();
                if (value != null) {
                    app.setLocale(value);
                    break;
                }
            }
        }
        if (this.d != null) {
            user.setLocalId(this.d);
        } else {
            a_2 next = f;
            while ((next = next.b) != null) {
                String value = next.f().k();
                if (value != null) {
                    user.setLocalId(value);
                    break;
                }
            }
        }

        if (e) {
            @SuppressLint("HardwareIds")
            String androidId = Settings.Secure.getString(f.e.getContentResolver(), Settings.Secure.ANDROID_ID);
            device.setLocalId("a:" + androidId);
        }
    }

    private String h() {
        return c;
    }

    private String i() {
        return a;
    }

    private String j() {
        return b;
    }

    private String k() {
        return d;
    }
}
