/*
 * One-argument function singleton that ignores its input and returns the same boxed Boolean.TRUE
 * on every call.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReturnTrueFunction extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final ReturnTrueFunction INSTANCE = new ReturnTrueFunction();

    ReturnTrueFunction() {
        super(1);
    }

    @Override
    public final Boolean invoke(Object value) {
        return Boolean.TRUE;
    }
}
