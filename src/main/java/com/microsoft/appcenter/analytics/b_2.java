package com.microsoft.appcenter.analytics;

import android.annotation.SuppressLint;
import android.provider.Settings;

import m4.c_2;

import o4.e_2;
import o4.n_2;

/**
 * Pipeline listener that fills the app, user and device parts of logs tagged with its owner group.
 * A value not set on this listener is taken from the nearest ancestor group that has one.
 */
public class b_2 extends e4.a_2 {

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

    private final y3.a_2 g = new y3.a_2();

    b_2(a_2 owner) {
        this.f = owner;
    }

    /**
     * True when the {@code log} is an {@code o4.c_2} tagged with the owner group and that group is enabled.
     */
    private boolean l(c_2 log) {
        // Logs of another type, logs tagged with a different group, and logs whose owner or any
        // ancestor is disabled are left untouched.
        if (log instanceof o4.c_2) {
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
    public void b(c_2 log, String flags) {
        if (!l(log)) {
            return;
        }
        o4.c_2 appLog = (o4.c_2) log;
        o4.a_2 app = appLog.s().m();
        n_2 user = appLog.s().u();
        e_2 device = appLog.s().n();

        // Each field is resolved on its own. Example: if neither this listener nor the parent has
        // the value but the grandparent has it, the grandparent's value is used. If no group has
        // it, the log field is not changed.
        if (this.a != null) {
            app.s(this.a);
        } else {
            a_2 next = f;
            // The walk starts at the parent because this listener's own value was checked just
            // above.
            while ((next = next.b) != null) {
                String value = next.f().i();
                if (value != null) {
                    app.s(value);
                    break;
                }
            }
        }

        if (this.b != null) {
            app.u(this.b);
        } else {
            a_2 next = f;
            while ((next = next.b) != null) {
                String value = next.f().j();
                if (value != null) {
                    app.u(value);
                    break;
                }
            }
        }

        if (this.c != null) {
            app.r(this.c);
        } else {
            a_2 next = f;
            while ((next = next.b) != null) {
                String value = next.f().h();
                if (value != null) {
                    app.r(value);
                    break;
                }
            }
        }
        if (this.d != null) {
            user.o(this.d);
        } else {
            a_2 next = f;
            while ((next = next.b) != null) {
                String value = next.f().k();
                if (value != null) {
                    user.o(value);
                    break;
                }
            }
        }

        if (e) {
            @SuppressLint("HardwareIds")
            String androidId = Settings.Secure.getString(f.e.getContentResolver(), Settings.Secure.ANDROID_ID);
            device.n("a:" + androidId);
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
