/*
 * Adapts Gson to PreferenceDelegate.Serializer. serialize turns a value into JSON. deserialize
 * parses JSON back into the Kotlin class given at construction, converted to its Java class for
 * Gson. Both directions reject null input.
 */
package app.storage;

import com.google.gson.Gson;

import delegates.PreferenceDelegate;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class GsonSerializer<T> implements PreferenceDelegate.Serializer<T> {
    private final Gson gson;
    private final KClass<T> type;

    public GsonSerializer(Gson gson, KClass<T> type) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(type, "klazz");
        this.gson = gson;
        this.type = type;
    }

    @Override
    public String serialize(T data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String json = gson.toJson(data);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(data)");
        return json;
    }

    @Override
    public T deserialize(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Gson returns null for empty input, which makes the check below throw.
        Object fromJson = gson.fromJson(raw, JvmClassMappingKt.getJavaClass(type));
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(raw, klazz.java)");
        // Unchecked cast; it holds because Gson built the object from the class stored in type.
        return (T) fromJson;
    }
}
