/*
 * Static helpers that each take a java.util.concurrent.ConcurrentNavigableMap and call the
 * same-named view method on it, returning the resulting map or key-set view. The passed map's own
 * implementation does all the work, so every result is a view backed by that map rather than a
 * copy.
 */
package j$.util.concurrent;

import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class ConcurrentNavigableMap$_CC {
    /**
     * Reverse-ordered view: iterating it walks the keys from highest to lowest.
     */
    public static NavigableMap $default$descendingMap(java.util.concurrent.ConcurrentNavigableMap map) {
        return map.descendingMap();
    }

    /**
     * The inclusive flag decides whether a key equal to toKey belongs to the view.
     */
    public static NavigableMap $default$headMap(java.util.concurrent.ConcurrentNavigableMap map, Object toKey, boolean inclusive) {
        return map.headMap(toKey, inclusive);
    }

    /**
     * SortedMap form: only keys strictly below toKey, the same as headMap(toKey, false).
     */
    public static SortedMap $default$headMap(java.util.concurrent.ConcurrentNavigableMap map, Object toKey) {
        return map.headMap(toKey);
    }

    public static Set $default$keySet(java.util.concurrent.ConcurrentNavigableMap map) {
        return map.keySet();
    }

    /**
     * Each bound carries its own inclusive flag, so both ends can be open or closed.
     */
    public static NavigableMap $default$subMap(java.util.concurrent.ConcurrentNavigableMap map, Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
        return map.subMap(fromKey, fromInclusive, toKey, toInclusive);
    }

    /**
     * SortedMap form: fromKey inclusive and toKey exclusive, the same as subMap(fromKey, true,
     * toKey, false).
     */
    public static SortedMap $default$subMap(java.util.concurrent.ConcurrentNavigableMap map, Object fromKey, Object toKey) {
        return map.subMap(fromKey, toKey);
    }

    public static NavigableMap $default$tailMap(java.util.concurrent.ConcurrentNavigableMap map, Object fromKey, boolean inclusive) {
        return map.tailMap(fromKey, inclusive);
    }

    /**
     * SortedMap form: keys greater than or equal to fromKey, the same as tailMap(fromKey, true).
     */
    public static SortedMap $default$tailMap(java.util.concurrent.ConcurrentNavigableMap map, Object fromKey) {
        return map.tailMap(fromKey);
    }
}
