package app.util;

import l7.l_2;

/**
 * Returns its argument as the same reference, null included.
 */
final class IdentityFunction extends l_2<Object> implements k7.l_2<Object, Object> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    IdentityFunction() {
        super(1);
    }

    @Override
    public final Object j(Object value) {
        return value;
    }
}
