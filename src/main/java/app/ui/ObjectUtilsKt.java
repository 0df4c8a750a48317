/*
 * Helper functions in Kotlin style: converting a map to a typed object through JSON, reading a
 * class's simple name, testing an int for non-zero and resolving a colour resource. Each one first
 * checks its object arguments for null and fails fast if one is null.
 */
package app.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public final class ObjectUtilsKt {
	public static final <T> T fromMap(com.google.gson.Gson $this$fromMap, Map<String, ? extends Object> map,
	                                  KClass<T> klass) {
		Intrinsics.checkNotNullParameter($this$fromMap, "<this>");
		Intrinsics.checkNotNullParameter(map, "map");
		Intrinsics.checkNotNullParameter(klass, "klass");

		// Serializes the map to a JSON string, then parses that string as the target Java class.
		// Any field the map has that the class lacks is lost in the round trip.
		Object object = $this$fromMap.fromJson($this$fromMap.toJson(map), JvmClassMappingKt.getJavaClass(klass));
		Intrinsics.checkNotNullExpressionValue(object, "toJson(map).let { json -\u2026mJson(json, klass.java) }");
		return (T) object;
	}

	public static final String getSimpleClassName(Object any) {
		Intrinsics.checkNotNullParameter(any, "<this>");
		// Anonymous classes have an empty simple name in Java, so the result can be "".
		final String simpleClassName = any.getClass().getSimpleName();
		Intrinsics.checkNotNullExpressionValue(simpleClassName, "this.javaClass.simpleName");
		return simpleClassName;
	}

	public static final boolean isNonZero(int value) {
		return value != 0;
	}

	public static final int getColor(int id, Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		return ContextCompat.getColor(context, id);
	}
}
