/*
 * Binds each guide's thumbnail, title and video length into a row. The thumbnail is loaded by
 * Glide with rounded corners. The length is read from the raw video's metadata each time a row is
 * bound, on the thread that binds it.
 */
package app.dalnovel;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DalnoVelItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dornevia.arc.R;

import java.util.List;
import java.util.Locale;

/**
 * Shows each guide's thumbnail, title and, as its caption, the length of its video. Taps are
 * reported by the list's touch listener.
 */
public final class DalnoVelAdapter extends RecyclerView.Adapter<DalnoVelAdapter.GuideViewHolder> {
    /**
     * Kept as the caller's list, not a copy; later changes to it reach the screen only after the
     * adapter is notified.
     */
    private final List<DalnoVelItem> guides;

    public DalnoVelAdapter(List<DalnoVelItem> guides) {
        this.guides = guides;
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuideViewHolder(DalnoVelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        DalnoVelItem guide = guides.get(position);
        Context context = holder.binding.getRootView().getContext();
        // getDimension gives pixels as a float, and the cast drops the fraction.
        int radius = (int) context.getResources().getDimension(R.dimen.video_guide_item_thumb_radius);
        // Loading through Glide with the image view ties the request to that view, so a recycled
        // row replaces its earlier request.
        Glide.with(holder.binding.videoThumbnail).load(guide.getThumbnailResId()).transform(new RoundedCorners(radius)).into(holder.binding.videoThumbnail);
        holder.binding.videoTitle.setText(guide.getTitleResId());
        holder.binding.videoCaption.setText(videoLength(context, guide.getVideoResource()));
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }

    /**
     * The video's length as m:ss, or an empty text when it can't be read.
     */
    private static String videoLength(Context context, int videoResource) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Addresses the raw video by its resource id inside this app's package.
            retriever.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + videoResource));
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Example: a duration of 83500 ms gives 83 s, which the format below turns into 1:23.
            // Missing metadata gives -1 and an empty text.
            long seconds = millis == null ? -1 : Long.parseLong(millis) / 1000;
            return seconds < 0 ? "" : String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            // Release runs on every path, and its own failure is swallowed so that it can't
            // replace the text already chosen.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    static final class GuideViewHolder extends RecyclerView.ViewHolder {
        final DalnoVelItemBinding binding;

        GuideViewHolder(DalnoVelItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }
}
