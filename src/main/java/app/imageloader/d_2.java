package app.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s for the {@link Uri}s accepted by {@code v0.b_2.c}, as long as
 * {@code v0.b_2.d} accepts the requested size and the {@link VideoDecoder#TARGET_FRAME} option is -1.
 */
public class d_2 implements ModelLoader<Uri, InputStream> {
    private final Context a;

    /**
     * The application context is kept so the loader does not hold on to an activity.
     */
    public d_2(Context context) {
        this.a = context.getApplicationContext();
    }

    // True when the VideoDecoder.TARGET_FRAME option is set to -1.
    private boolean e(Options options) {
        // The option may be unset; null counts as not -1, and unboxing happens only after null is
        // ruled out.
        Long value = options.get(VideoDecoder.TARGET_FRAME);
        return value != null && value == -1L;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both the size check and the -1 option must hold; otherwise null is returned.
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height) && e(options)
                ? new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri),
                com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(a, uri)) : null;
    }

    @Override
    public boolean handles(Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * Creates {@link d_2}s for the given context.
     */
    public static class a_2 implements ModelLoaderFactory<Uri, InputStream> {
        private final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new d_2(a);
        }

        @Override
        public void teardown() {
        }

    }
}
