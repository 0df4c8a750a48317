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
public class e_2 implements ModelLoader<URL, InputStream> {

    private final ModelLoader<GlideUrl, InputStream> a;

    public e_2(ModelLoader<GlideUrl, InputStream> glideLoader) {
        this.a = glideLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
        // Each call wraps the URL in a new GlideUrl; fetching is left to the wrapped loader.
        return a.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted, whatever its protocol.
        return true;
    }

    /**
     * Creates {@link e_2}s on top of the registered loader for {@link GlideUrl} models.
     */
    public static class a_2 implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new e_2(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }

    }
}
