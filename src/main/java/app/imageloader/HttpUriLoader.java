package app.imageloader;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s for http and https {@link Uri}s by passing them on as {@link GlideUrl} models
 * to a wrapped loader.
 */
public class HttpUriLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Only these two schemes are handled; the set is read-only.
     */
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Size and options pass through unchanged; only the uri becomes its string form.
        return urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // Matching is exact and case-sensitive, so "HTTP" is rejected; a null scheme is never
        // contained, so it is rejected too.
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Creates {@link HttpUriLoader}s on top of the registered loader for {@link GlideUrl} models.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }

    }
}
