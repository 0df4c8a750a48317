package app.imageloader;

import android.content.Context;
import android.net.Uri;

import b1.n_2;
import b1.o_2;
import b1.r_2;

import java.io.InputStream;

import t0.k_2;

/**
 * Loads {@link InputStream}s for the {@link Uri}s accepted by {@code v0.b_2.a}, as long as
 * {@code v0.b_2.d} accepts the requested size.
 */
public class c_2 implements n_2<Uri, InputStream> {
    private final Context a;

    public c_2(Context context) {
        // The application context is kept so the loader does not hold on to an activity.
        this.a = context.getApplicationContext();
    }

    @Override
    public n_2.a_2<InputStream> a(Uri uri, int width, int height, k_2 options) {
        // Returns null when v0.b_2.d rejects the size, even though b() accepted the uri.
        return v0.b_2.d(width, height) ? new n_2.a_2<>(new q1.c_2(uri),
                v0.c_2.f(a, uri)) : null;
    }

    @Override
    public boolean b(Uri uri) {
        return v0.b_2.a(uri);
    }

    /**
     * Creates {@link c_2}s for the given context.
     */
    public static class a_2 implements o_2<Uri, InputStream> {
        private final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            return new c_2(a);
        }

    }
}
