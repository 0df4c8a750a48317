package app.imageloader;

import android.net.Uri;

import b1.g_2;
import b1.n_2;
import b1.o_2;
import b1.r_2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import t0.k_2;

/**
 * Loads {@link InputStream}s for http and https {@link Uri}s by passing them on as {@link g_2} models
 * to a wrapped loader.
 */
public class b_2 implements n_2<Uri, InputStream> {
    /**
     * Only these two schemes are handled; the set is read-only.
     */
    private static final Set<String> b = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));
    private final n_2<g_2, InputStream> a;

    public b_2(n_2<g_2, InputStream> urlLoader) {
        this.a = urlLoader;
    }

    @Override
    public n_2.a_2<InputStream> a(Uri uri, int width, int height, k_2 options) {
        // Size and options pass through unchanged; only the uri becomes its string form.
        return a.a(new g_2(uri.toString()), width, height, options);
    }

    @Override
    public boolean b(Uri uri) {
        // Matching is exact and case-sensitive, so "HTTP" is rejected; a null scheme is never
        // contained, so it is rejected too.
        return b.contains(uri.getScheme());
    }

    /**
     * Creates {@link b_2}s on top of the registered loader for {@link g_2} models.
     */
    public static class a_2 implements o_2<Uri, InputStream> {

        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            return new b_2(multiFactory.d(g_2.class, InputStream.class));
        }

    }
}
