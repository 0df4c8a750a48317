/*
 * Abstract list base carrying a capacity-growth helper in its Companion object, plus an empty
 * element array constant.
 */
package collections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GrowableList<E> extends AbstractSizedList<E> {
    public static final Companion Companion = new Companion(null);
    /**
     * Largest capacity handed out below {@link Integer#MAX_VALUE}.
     */
    private static final int MAX_ARRAY_SIZE = ((Integer.MAX_VALUE) - 8);
    private static final Object[] EMPTY_ELEMENTS = new Object[0];

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int newCapacity(int oldCapacity, int minCapacity) {
            // Grows by half, so 10 becomes 15; a result below minCapacity is raised to it. A
            // result past MAX_ARRAY_SIZE is clamped to MAX_ARRAY_SIZE, or to Integer.MAX_VALUE
            // when minCapacity itself exceeds MAX_ARRAY_SIZE.
            int capacity = oldCapacity + (oldCapacity >> 1);
            if (((capacity - minCapacity) < 0)) {
                capacity = minCapacity;
            }
            if (((capacity - MAX_ARRAY_SIZE) > 0)) {
                if (minCapacity > MAX_ARRAY_SIZE) {
                    capacity = Integer.MAX_VALUE;
                } else {
                    capacity = MAX_ARRAY_SIZE;
                }
            }
            return capacity;
        }
    }
}
