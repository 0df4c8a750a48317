package com.microsoft.appcenter.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.ingestion.models.Log;

import com.microsoft.appcenter.ingestion.models.one.PartAUtils;

import com.microsoft.appcenter.utils.storage.SharedPreferencesManager;

/**
 * A named group with an optional parent. Its enabled state is read from storage under a key built
 * from its name, and it counts as enabled only when all its ancestors are enabled too.
 */
public class a_2 {

    private final String a;

    /**
     * Parent group, null at the root.
     */
    final a_2 b;

    /**
     * Set during attach.
     */
    Context e;

    /**
     * Set during attach.
     */
    private Channel f;

    /**
     * Listener added to the pipeline on attach.
     */
    private final b_2 d;

    private final Map<String, a_2> c = new HashMap<>();

    a_2(String name, a_2 parent) {
        this.a = name;
        this.b = parent;

        this.d = new b_2(this);
    }

    /**
     * True when every ancestor group is enabled.
     */
    private boolean c() {
        // Starts at the parent, so this group's own flag is not checked here; i() adds that check.
        a_2 group = b;
        while (group != null) {
            if (!group.j()) {
                return false;
            }
            group = group.b;
        }
        return true;
    }

    /**
     * Stores the {@code pipeline} and {@code context}, and adds the listener to the pipeline.
     */
    void h(Context context, Channel pipeline) {
        this.e = context;
        this.f = pipeline;
        pipeline.addListener(d);
    }

    private static void b(Log log) {
    }

    /**
     * Pipeline listener that hands each log to {@link #b(Log)}.
     */
    static Channel.Listener d() {
        return new AbstractChannelListener() {
            @Override
            public void onPreparingLog(Log log, String flags) {
                a_2.b(log);
            }
        };
    }

    private String e() {
        return Analytics.getInstance().getEnabledPreferenceKeyPrefix() + PartAUtils.getTargetKey(a);
    }

    private boolean j() {
        // A group with no stored value counts as enabled.
        return SharedPreferencesManager.getBoolean(e(), true);
    }

    public b_2 f() {
        return d;
    }

    String g() {
        return a;
    }

    boolean i() {
        // Example: with the group enabled but its grandparent disabled, this returns false.
        return c() && j();
    }
}
