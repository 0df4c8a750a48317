package app.imageloader;

import android.content.Context;
import android.net.Uri;

import b1.n_2;
import b1.o_2;
import b1.r_2;

import e1.x_2;

import java.io.InputStream;

import t0.k_2;

/**
 * Loads {@link InputStream}s for the {@link Uri}s accepted by {@code v0.b_2.c}, as long as
 * {@code v0.b_2.d} accepts the requested size and the {@link x_2#d} option is -1.
 */
public class d_2 implements n_2<Uri, InputStream> {
    private final Context a;

    /**
     * The application context is kept so the loader does not hold on to an activity.
     */
    public d_2(Context context) {
        this.a = context.getApplicationContext();
    }

    // True when the x_2.d option is set to -1.
    private boolean e(k_2 options) {
        // The option may be unset; null counts as not -1, and unboxing happens only after null is
        // ruled out.
        Long value = options.c(x_2.d);
        return value != null && value == -1L;
    }

    @Override
    public n_2.a_2<InputStream> a(Uri uri, int width, int height, k_2 options) {
        // Both the size check and the -1 option must hold; otherwise null is returned.
        return v0.b_2.d(width, height) && e(options)
                ? new n_2.a_2<>(new q1.c_2(uri),
                v0.c_2.g(a, uri)) : null;
    }

    @Override
    public boolean b(Uri uri) {
        return v0.b_2.c(uri);
    }

    /**
     * Creates {@link d_2}s for the given context.
     */
    public static class a_2 implements o_2<Uri, InputStream> {
        private final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            return new d_2(a);
        }

    }
}
