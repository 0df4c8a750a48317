package app.dalnovel;

/**
 * One video guide: the raw video, its title string and its thumbnail drawable.
 */
public final class DalnoVelItem {
    private final int videoResource;
    private final int titleResId;
    private final int thumbnailResId;

    public DalnoVelItem(int videoResource, int titleResId, int thumbnailResId) {
        this.videoResource = videoResource;
        this.titleResId = titleResId;
        this.thumbnailResId = thumbnailResId;
    }

    public int getVideoResource() {
        return videoResource;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getThumbnailResId() {
        return thumbnailResId;
    }
}
