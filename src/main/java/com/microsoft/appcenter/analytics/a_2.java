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

    private final String mTransmissionTargetToken;

    /**
     * Parent group, null at the root.
     */
    final a_2 mParentTarget;

    /**
     * Set during attach.
     */
    Context mContext;

    /**
     * Set during attach.
     */
    private Channel mChannel;

    /**
     * Listener added to the pipeline on attach.
     */
    private final b_2 mPropertyConfigurator;

    private final Map<String, a_2> mChildrenTargets = new HashMap<>();

    a_2(String name, a_2 parent) {
        this.mTransmissionTargetToken = name;
        this.mParentTarget = parent;

        this.mPropertyConfigurator = new b_2(this);
    }

    /**
     * True when every ancestor group is enabled.
     */
    private boolean areAncestorsEnabled() {
        // Starts at the parent, so this group's own flag is not checked here; isEnabled() adds that check.
        a_2 group = mParentTarget;
        while (group != null) {
            if (!group.isEnabledInStorage()) {
                return false;
            }
            group = group.mParentTarget;
        }
        return true;
    }

    /**
     * Stores the {@code pipeline} and {@code context}, and adds the listener to the pipeline.
     */
    void initInBackground(Context context, Channel pipeline) {
        this.mContext = context;
        this.mChannel = pipeline;
        pipeline.addListener(mPropertyConfigurator);
    }

    private static void addTicketToLog(Log log) {
    }

    /**
     * Pipeline listener that hands each log to {@link #addTicketToLog(Log)}.
     */
    static Channel.Listener getChannelListener() {
        return new AbstractChannelListener() {
            @Override
            public void onPreparingLog(Log log, String flags) {
                a_2.addTicketToLog(log);
            }
        };
    }

    private String getEnabledPreferenceKey() {
        return Analytics.getInstance().getEnabledPreferenceKeyPrefix() + PartAUtils.getTargetKey(mTransmissionTargetToken);
    }

    private boolean isEnabledInStorage() {
        // A group with no stored value counts as enabled.
        return SharedPreferencesManager.getBoolean(getEnabledPreferenceKey(), true);
    }

    public b_2 getPropertyConfigurator() {
        return mPropertyConfigurator;
    }

    String getTransmissionTargetToken() {
        return mTransmissionTargetToken;
    }

    boolean isEnabled() {
        // Example: with the group enabled but its grandparent disabled, this returns false.
        return areAncestorsEnabled() && isEnabledInStorage();
    }
}
