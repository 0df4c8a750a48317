/*
 * Keeps one shared instance of each small function object and returns them from getters. The same
 * object is returned on every call.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class FunctionsKt {
    private static final Function1<Object, Object> identityFunction = IdentityFunction.INSTANCE;
    private static final Function1<Object, Boolean> returnTrueFunction = ReturnTrueFunction.INSTANCE;
    private static final Function1<Object, Object> returnNullFunction = ReturnNullFunction.INSTANCE;
    private static final Function1<Object, Unit> noopConsumer = NoopConsumer.INSTANCE;
    private static final Function2<Object, Object, Unit> noopBiConsumer = NoopBiConsumer.INSTANCE;
    private static final Function3<Object, Object, Object, Unit> noopTriConsumer = NoopTriConsumer.INSTANCE;

    public static final <T> Function1<T, Boolean> getReturnTrueFunction() {
        // The cast changes only the static type; the same instance serves every T.
        return (Function1<T, Boolean>) returnTrueFunction;
    }

    public static final Function3<Object, Object, Object, Unit> getNoopTriConsumer() {
        return noopTriConsumer;
    }
}
