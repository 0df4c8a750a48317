package collections;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import tuples.LabeledValue;

/**
 * Static facade with no logic of its own; each call forwards to MapsKtCommon or MapsKtJvm.
 */
public final class MapsKt extends MapsKtBase
{
	public static Map toMap(Map map)
	{
		return MapsKtCommon.toMap(map);
	}

	public static Map emptyMap()
	{
		return MapsKtCommon.emptyMap();
	}

	public static int mapCapacity(int expectedSize)
	{
		return MapsKtCommon.mapCapacity(expectedSize);
	}

	/**
	 * The single-pair mapOf goes to MapsKtCommon, while the varargs overload goes to MapsKtJvm.
	 */
	public static Map mapOf(LabeledValue pair)
	{
		return MapsKtCommon.mapOf(pair);
	}

	public static SortedMap toSortedMap(Map map, Comparator comparator)
	{
		return MapsKtCommon.toSortedMap(map, comparator);
	}

	/**
	 * Unlike emptyMap, which forwards to MapsKtCommon, this call forwards to MapsKtJvm.
	 */
	public static Map newEmptyMap()
	{
		return MapsKtJvm.newEmptyMap();
	}

	public static Object getOrImplicitDefault(Map map, Object key)
	{
		return MapsKtJvm.getOrImplicitDefault(map, key);
	}

	public static HashMap hashMapOf(LabeledValue... pairs)
	{
		return MapsKtJvm.hashMapOf(pairs);
	}

	public static Map mapOf(LabeledValue... pairs)
	{
		return MapsKtJvm.mapOf(pairs);
	}

	public static Map plus(Map map, Map other)
	{
		return MapsKtJvm.plus(map, other);
	}

	public static Map toMapFromPairs(Iterable iterable)
	{
		return MapsKtJvm.toMapFromPairs(iterable);
	}

	public static Map copyMap(Map map)
	{
		return MapsKtJvm.copyMap(map);
	}
}
