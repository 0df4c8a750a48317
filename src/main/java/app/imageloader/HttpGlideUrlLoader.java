/*
 * Turns GlideUrl models into load data whose fetcher is Glide's HttpUrlFetcher. Before fetching,
 * each model is swapped for an equal one already held in a shared ModelCache, so repeated requests
 * for one url reuse a single instance. The nested Factory owns one cache and hands it to every
 * loader it builds, so all loaders from one factory share it. The fetch timeout is read from the
 * request options through TIMEOUT.
 */
package app.imageloader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s for {@link GlideUrl} models. Models are shared through the {@link ModelCache} cache.
 */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Timeout option, 2500 by default.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);


    /**
     * May be null; buildLoadData then uses the model unchanged.
     */
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;

    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Use the cached model equal to this one, or cache this one.
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are passed as 0, so cache entries depend only on the url and not on
            // the requested size.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                // On a miss the model is stored as its own value, so a later equal model gets this
                // instance back.
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // Glide options return the option's default of 2500 when the request did not set TIMEOUT.
        int timeout = options.get(HttpGlideUrlLoader.TIMEOUT);
        return new ModelLoader.LoadData<>(url, new com.bumptech.glide.load.data.HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted.
        return true;
    }

    /**
     * Creates {@link HttpGlideUrlLoader}s that share one model cache.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created once per factory with a size of 500, then shared by each loader that build
         * returns.
         */
        private final ModelCache<GlideUrl, GlideUrl>
                modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
        }

    }
}
