package collections;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import kotlin.Pair;

/**
 * Static facade with no logic of its own; each call forwards to kotlin.collections.MapsKt.
 */
public final class MapsKt
{
	public static Map toMap(Map map)
	{
		return kotlin.collections.MapsKt.toMap(map);
	}

	public static Map emptyMap()
	{
		return kotlin.collections.MapsKt.emptyMap();
	}

	public static int mapCapacity(int expectedSize)
	{
		return kotlin.collections.MapsKt.mapCapacity(expectedSize);
	}

	/**
	 * The single-pair mapOf goes to the stdlib's JVM form, while the varargs overload goes to its common form.
	 */
	public static Map mapOf(Pair pair)
	{
		return kotlin.collections.MapsKt.mapOf(pair);
	}

	public static SortedMap toSortedMap(Map map, Comparator comparator)
	{
		return kotlin.collections.MapsKt.toSortedMap(map, comparator);
	}

	/**
	 * Unlike emptyMap, which returns the shared read-only empty map, this call returns a new mutable map builder.
	 */
	public static Map newEmptyMap()
	{
		return kotlin.collections.MapsKt.createMapBuilder();
	}

	public static Object getOrImplicitDefault(Map map, Object key)
	{
		return kotlin.collections.MapsKt.getOrImplicitDefaultNullable(map, key);
	}

	public static HashMap hashMapOf(Pair... pairs)
	{
		return kotlin.collections.MapsKt.hashMapOf(pairs);
	}

	public static Map mapOf(Pair... pairs)
	{
		return kotlin.collections.MapsKt.mapOf(pairs);
	}

	public static Map plus(Map map, Map other)
	{
		return kotlin.collections.MapsKt.plus(map, other);
	}

	public static Map toMapFromPairs(Iterable iterable)
	{
		return kotlin.collections.MapsKt.toMap(iterable);
	}

	public static Map copyMap(Map map)
	{
		return kotlin.collections.MapsKt.toMutableMap(map);
	}
}
