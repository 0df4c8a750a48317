package app.imageloader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

/**
 * Loads InputStreams for {@link URL}s using a wrapped {@link ModelLoader} for {@link GlideUrl} models.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {

    private final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> glideLoader) {
        this.glideUrlLoader = glideLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
        // Each call wraps the URL in a new GlideUrl; fetching is left to the wrapped loader.
        return glideUrlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted, whatever its protocol.
        return true;
    }

    /**
     * Creates {@link UrlLoader}s on top of the registered loader for {@link GlideUrl} models.
     */
    public static class StreamFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }

    }
}
