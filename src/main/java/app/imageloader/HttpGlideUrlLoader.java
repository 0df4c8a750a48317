package app.imageloader;

import b1.g_2;
import b1.m_2;
import b1.n_2;
import b1.o_2;
import b1.r_2;

import java.io.InputStream;

import t0.j_2;
import t0.k_2;

/**
 * Loads {@link InputStream}s for {@link g_2} models. Models are shared through the {@link m_2} cache.
 */
public class HttpGlideUrlLoader implements n_2<g_2, InputStream> {

    /**
     * Timeout option, 2500 by default.
     */
    public static final j_2<Integer> timeout =
            j_2.f("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);


    private final m_2<g_2, g_2> a;

    public HttpGlideUrlLoader(m_2<g_2, g_2> modelCache) {
        this.a = modelCache;

    }

    @Override
    public n_2.a_2<InputStream> a(g_2 model, int width, int height, k_2 options) {
        // Use the cached model equal to this one, or cache this one.
        g_2 url = model;
        if (a != null) {
            // Width and height are passed as 0 in both calls, so the entry depends on the model
            // alone, never on the requested size.
            url = a.a(model, 0, 0);
            if (url == null) {
                a.b(model, 0, 0, model);
                url = model;
            }
        }
        // Read per request, so each load can use its own timeout; 2500 applies when the option is
        // not set.
        int timeout = options.c(HttpGlideUrlLoader.timeout);
        return new n_2.a_2<>(url, new u0.j_2(url, timeout));
    }

    @Override
    public boolean b(g_2 model) {
        // Every model is accepted.
        return true;
    }

    /**
     * Creates {@link HttpGlideUrlLoader}s that share one model cache.
     */
    public static class a_3 implements o_2<g_2, InputStream> {
        /**
         * One cache per factory instance, shared by every loader this factory creates.
         */
        private final m_2<g_2, g_2>
                a = new m_2<>(500L);

        @Override
        public n_2<g_2, InputStream> a(r_2 multiFactory) {
            return new HttpGlideUrlLoader(a);
        }

    }
}
