package app.util;

import l7.l_2;

/**
 * One-argument function returning Boolean.TRUE for every input, null included.
 */
final class ReturnTrueFunction extends l_2<Boolean> implements k7.l_2<Object, Boolean> {
    public static final ReturnTrueFunction INSTANCE = new ReturnTrueFunction();

    ReturnTrueFunction() {
        super(1);
    }

    @Override
    public final Boolean j(Object value) {
        return Boolean.TRUE;
    }
}
