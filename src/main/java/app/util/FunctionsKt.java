package app.util;

import k7.l_2;
import k7.p_2;
import k7.q_2;

import y6.z_2;

/**
 * Shared stateless function singletons, so callers need not allocate a new instance each time.
 */
public final class FunctionsKt {
    private static final l_2<Object, Object> identityFunction = IdentityFunction.INSTANCE;
    private static final l_2<Object, Boolean> returnTrueFunction = ReturnTrueFunction.INSTANCE;
    private static final l_2<Object, Object> returnNullFunction = ReturnNullFunction.INSTANCE;
    private static final k7.l_2<Object, z_2> noopConsumer = NoopConsumer.INSTANCE;
    private static final p_2<Object, Object, z_2> noopBiConsumer = NoopBiConsumer.INSTANCE;
    private static final q_2<Object, Object, Object, z_2> noopTriConsumer = NoopTriConsumer.INSTANCE;

    public static final <T> l_2<T, Boolean> getReturnTrueFunction() {
        // Unchecked cast; the function ignores its argument, so any T fits.
        return (l_2<T, Boolean>) returnTrueFunction;
    }

    public static final q_2<Object, Object, Object, z_2> getNoopTriConsumer() {
        return noopTriConsumer;
    }
}
