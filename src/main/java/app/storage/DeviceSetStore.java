package app.storage;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dornevia.arc.data.model.DeviceSet;

import delegates.PreferenceDelegate;

import l7.g_2;
import l7.k_2;
import l7.n_2;
import l7.x_2;

import s7.i_2;

/**
 * Keeps the {@link DeviceSet} as JSON in shared preferences under "deviceset".
 */
public class DeviceSetStore implements DeviceSetAccessor {



    /**
     * Property handle passed to the delegate on every get and set; index 0 is the deviceSet
     * property.
     */
    static final i_2<Object>[] properties = new i_2[]{
            x_2.e(new n_2(DeviceSetStore.class,
                    "deviceSet", "getDeviceSet()Lcom/dornevia/arc/data/model/DeviceSet;", 0))};
    public static final Companion Companion = new Companion(null);
    private final PreferenceDelegate deviceSetPreference;

    public DeviceSetStore(Gson gson, SharedPreferences sharedPreferences) {
        k_2.f(gson, "gson");
        k_2.f(sharedPreferences, "sharedPreferences");
        // Stored under "deviceset" through GsonSerializer, with DeviceSet.Companion.getEmpty()
        // given as the fallback value.
        this.deviceSetPreference = new PreferenceDelegate<>(
                sharedPreferences,
                "deviceset",
                new GsonSerializer<>(gson, x_2.b(DeviceSet.class)),
                DeviceSet.Companion.getEmpty(),
                false,
                16,
                null
        );
    }



    @Override
    public DeviceSet getDeviceSet() {
        // The cast is needed because the delegate field is raw-typed.
        return (DeviceSet) deviceSetPreference.getValue(this, properties[0]);
    }


    @Override
    public void setDeviceSet(DeviceSet newDeviceSet) {
        k_2.f(newDeviceSet, "newDeviceSet");
        // Setting goes through saveDeviceSet, so both entry points write the same way.
        saveDeviceSet(newDeviceSet);
    }


    public void saveDeviceSet(DeviceSet deviceSet) {
        k_2.f(deviceSet, "<set-?>");
        deviceSetPreference.setValue(this, properties[0], deviceSet);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(g_2 marker) {
            this();
        }
    }
}
