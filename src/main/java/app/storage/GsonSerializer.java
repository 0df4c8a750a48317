package app.storage;

import com.google.gson.Gson;

import delegates.PreferenceDelegate;

import j7.a_2;
import l7.k_2;
import s7.b_2;

/**
 * Converts preference values to and from JSON; the type decides what Gson builds when reading.
 */
public final class GsonSerializer<T> implements PreferenceDelegate.Serializer<T> {
    private final Gson gson;
    private final b_2<T> type;

    public GsonSerializer(Gson gson, b_2<T> type) {
        k_2.f(gson, "gson");
        k_2.f(type, "klazz");
        this.gson = gson;
        this.type = type;
    }

    @Override
    public String serialize(T data) {
        k_2.f(data, "data");
        String json = gson.toJson(data);
        k_2.e(json, "gson.toJson(data)");
        return json;
    }

    @Override
    public T deserialize(String raw) {
        k_2.f(raw, "raw");
        // Each call builds a new object from the JSON text.
        Object fromJson = gson.fromJson(raw, a_2.b(type));
        k_2.e(fromJson, "gson.fromJson(raw, klazz.java)");
        return (T) fromJson;
    }
}
