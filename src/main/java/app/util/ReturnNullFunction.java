/*
 * One-argument function singleton that ignores its input and returns null, declared with raw
 * types.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReturnNullFunction extends Lambda implements Function1 {
    public static final ReturnNullFunction INSTANCE = new ReturnNullFunction();

    ReturnNullFunction() {
        super(1);
    }

    @Override
    public final Void invoke(Object value) {
        return null;
    }
}
