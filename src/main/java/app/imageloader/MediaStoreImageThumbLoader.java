package app.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s for the {@link Uri}s accepted by {@code MediaStoreUtil.isMediaStoreImageUri}, as long as
 * {@code MediaStoreUtil.isThumbnailSize} accepts the requested size.
 */
public class MediaStoreImageThumbLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public MediaStoreImageThumbLoader(Context context) {
        // The application context is kept so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Returns null when MediaStoreUtil.isThumbnailSize rejects the size, even though handles() accepted the uri.
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height) ? new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri),
                com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(context, uri)) : null;
    }

    @Override
    public boolean handles(Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /**
     * Creates {@link MediaStoreImageThumbLoader}s for the given context.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageThumbLoader(context);
        }

        @Override
        public void teardown() {
        }

    }
}
