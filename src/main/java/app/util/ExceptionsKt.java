/*
 * Exception helpers. One recognises a cancellation type by its class name, and the other rethrows
 * any throwable unchecked.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionsKt {
    /**
     * Walks the class and each superclass, comparing canonical names, so subclasses match without
     * the class being loadable here.
     */
    public static final boolean isProcessCanceledException(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Class<?> cls = throwable.getClass();
        do {
            if (Intrinsics.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    /**
     * Never returns normally. The RuntimeException return type lets callers write throw
     * throwUnchecked(e). Checked exceptions escape without being wrapped.
     */
    public static final RuntimeException throwUnchecked(Throwable throwable) {
        try {
            Intrinsics.checkNotNullParameter(throwable, "e");
            throw throwable;
        } catch (Throwable thrown) {
            throw ExceptionsKt.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
