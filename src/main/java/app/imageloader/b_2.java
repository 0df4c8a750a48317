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
public class b_2 implements ModelLoader<Uri, InputStream> {
    /**
     * Only these two schemes are handled; the set is read-only.
     */
    private static final Set<String> b = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrl, InputStream> a;

    public b_2(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.a = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Size and options pass through unchanged; only the uri becomes its string form.
        return a.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // Matching is exact and case-sensitive, so "HTTP" is rejected; a null scheme is never
        // contained, so it is rejected too.
        return b.contains(uri.getScheme());
    }

    /**
     * Creates {@link b_2}s on top of the registered loader for {@link GlideUrl} models.
     */
    public static class a_2 implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new b_2(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }

    }
}
