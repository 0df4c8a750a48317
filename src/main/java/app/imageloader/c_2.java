package app.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s for the {@link Uri}s accepted by {@code v0.b_2.a}, as long as
 * {@code v0.b_2.d} accepts the requested size.
 */
public class c_2 implements ModelLoader<Uri, InputStream> {
    private final Context a;

    public c_2(Context context) {
        // The application context is kept so the loader does not hold on to an activity.
        this.a = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Returns null when v0.b_2.d rejects the size, even though handles() accepted the uri.
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height) ? new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri),
                com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(a, uri)) : null;
    }

    @Override
    public boolean handles(Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /**
     * Creates {@link c_2}s for the given context.
     */
    public static class a_2 implements ModelLoaderFactory<Uri, InputStream> {
        private final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new c_2(a);
        }

        @Override
        public void teardown() {
        }

    }
}
