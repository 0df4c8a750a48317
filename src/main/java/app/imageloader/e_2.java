package app.imageloader;

import b1.g_2;
import b1.n_2;
import b1.o_2;
import b1.r_2;

import java.io.InputStream;
import java.net.URL;

import t0.k_2;

/**
 * Loads InputStreams for {@link URL}s using a wrapped {@link n_2} for {@link g_2} models.
 */
public class e_2 implements n_2<URL, InputStream> {

    private final n_2<g_2, InputStream> a;

    public e_2(n_2<g_2, InputStream> glideLoader) {
        this.a = glideLoader;
    }

    @Override
    public n_2.a_2<InputStream> a(URL url, int width, int height, k_2 options) {
        // Each call wraps the URL in a new g_2; fetching is left to the wrapped loader.
        return a.a(new g_2(url), width, height, options);
    }

    @Override
    public boolean b(URL url) {
        // Every URL is accepted, whatever its protocol.
        return true;
    }

    /**
     * Creates {@link e_2}s on top of the registered loader for {@link g_2} models.
     */
    public static class a_2 implements o_2<URL, InputStream> {

        @Override
        public n_2<URL, InputStream> a(r_2 multiFactory) {
            return new e_2(multiFactory.d(g_2.class, InputStream.class));
        }

    }
}
