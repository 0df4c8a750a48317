/*
 * Persists one HearingAidSettings as JSON in SharedPreferences through a PreferenceDelegate that
 * uses GsonSerializer. Reads and writes both go through the delegate, each passing the single
 * property reference in properties. setDeviceSet checks its argument and hands it to
 * saveDeviceSet, which does the write. What a read returns before any save is left to the
 * delegate, which was given the empty settings as its fallback.
 */
package app.storage;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dornevia.arc.data.model.HearingAidSettings;

import delegates.PreferenceDelegate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

/**
 * Keeps the {@link HearingAidSettings} as JSON in shared preferences under "deviceset".
 */
public class DeviceSetStore implements DeviceSetAccessor {



    /**
     * One reference describing the deviceSet property, handed to the delegate on every get and set
     * as Kotlin's delegate calls expect.
     */
    static final KProperty<Object>[] properties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(DeviceSetStore.class,
                    "deviceSet", "getDeviceSet()Lcom/dornevia/arc/data/model/HearingAidSettings;", 0))};
    public static final Companion Companion = new Companion(null);
    private final PreferenceDelegate deviceSetPreference;

    public DeviceSetStore(Gson gson, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Both arguments are checked before the delegate is built, so a null throws here rather
        // than on first use.
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // Stored under "deviceset" through GsonSerializer, with HearingAidSettings.Companion.getEmpty()
        // given as the fallback value.
        this.deviceSetPreference = new PreferenceDelegate<>(
                sharedPreferences,
                "deviceset",
                new GsonSerializer<>(gson, Reflection.getOrCreateKotlinClass(HearingAidSettings.class)),
                HearingAidSettings.Companion.getEmpty(),
                false,
                16,
                null
        );
    }



    @Override
    public HearingAidSettings getDeviceSet() {
        // The cast holds because the delegate's serializer was built for HearingAidSettings.
        return (HearingAidSettings) deviceSetPreference.getValue(this, properties[0]);
    }


    @Override
    public void setDeviceSet(HearingAidSettings newDeviceSet) {
        Intrinsics.checkNotNullParameter(newDeviceSet, "newDeviceSet");
        // Null was already rejected above, so saveDeviceSet's own check cannot fail from this
        // path.
        saveDeviceSet(newDeviceSet);
    }


    public void saveDeviceSet(HearingAidSettings deviceSet) {
        Intrinsics.checkNotNullParameter(deviceSet, "<set-?>");
        // The delegate serializes the value and writes it under the "deviceset" key.
        deviceSetPreference.setValue(this, properties[0], deviceSet);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
