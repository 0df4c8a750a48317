/*
 * Serves MediaStore video thumbnails as streams through Glide's ThumbFetcher. handles only checks
 * that the uri is a MediaStore video uri. buildLoadData then returns null unless the requested
 * size counts as a thumbnail size and the request asks for the default frame. The factory keeps
 * the context it was given, and each loader keeps only the application context.
 */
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
 * Loads {@link InputStream}s for the {@link Uri}s accepted by {@code MediaStoreUtil.isMediaStoreVideoUri}, as long as
 * {@code MediaStoreUtil.isThumbnailSize} accepts the requested size and the {@link VideoDecoder#TARGET_FRAME} option is -1.
 */
public class MediaStoreVideoThumbLoader implements ModelLoader<Uri, InputStream> {
    private final Context context;

    public MediaStoreVideoThumbLoader(Context context) {
        // Keeping the application context stops the loader from holding on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
    }

    // True when the VideoDecoder.TARGET_FRAME option is set to -1.
    private boolean isRequestingDefaultFrame(Options options) {
        Long value = options.get(VideoDecoder.TARGET_FRAME);
        // A missing option gives null and counts as not the default frame; the null check also
        // keeps the unboxing comparison from throwing.
        return value != null && value == VideoDecoder.DEFAULT_FRAME;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both tests must pass: a request for the default frame still gets null when
        // isThumbnailSize rejects width and height.
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isThumbnailSize(width, height) && isRequestingDefaultFrame(options)
                ? new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri),
                com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri)) : null;
    }

    @Override
    public boolean handles(Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * Creates {@link MediaStoreVideoThumbLoader}s for the given context.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            // Passed on unchanged; each loader reduces it to the application context itself.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoThumbLoader(context);
        }

        @Override
        public void teardown() {
        }

    }
}
