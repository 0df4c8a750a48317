package app.util;

import l7.l_2;

/**
 * One-argument function that returns null for every input.
 */
final class ReturnNullFunction extends l_2 implements k7.l_2 {
    public static final ReturnNullFunction INSTANCE = new ReturnNullFunction();

    ReturnNullFunction() {
        super(1);
    }

    @Override
    public final Void j(Object value) {
        return null;
    }
}
