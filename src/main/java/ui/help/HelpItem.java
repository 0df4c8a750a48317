/*
 * Holds one help bubble's data: text and caption, each as a string or a resource id, the view it
 * points at, and the placement, alignment and pixel offsets that HelpItemAdapter and
 * HelpItemViewHolder read to position and fill it. Only getters are exposed, so the values are
 * fixed once constructed.
 */
package ui.help;

import android.view.View;

public final class HelpItem {
    private final String text;
    private final String caption;
    private int captionRes;
    /**
     * A positive textRes or captionRes takes precedence over the matching string when bound;
     * otherwise the string is used.
     */
    private int textRes;
    private View anchorView;
    private short placement;
    private short alignment;
    private int offset;
    private int extraOffset;
    public static final Companion Companion = new Companion();

    public final String getCaption() {
        return this.caption;
    }

    public HelpItem(String text, String caption, int captionRes, int textRes, View anchorView, short placement, short alignment, int offset, int extraOffset) {
        this.text = text;
        this.caption = caption;
        this.captionRes = captionRes;
        this.textRes = textRes;
        this.anchorView = anchorView;
        this.placement = placement;
        this.alignment = alignment;
        this.offset = offset;
        this.extraOffset = extraOffset;
    }

    /**
     * Defaults to placement 9 and alignment 2 with no anchor, so HelpItemAdapter's offset helpers
     * return 0 for it.
     */
    public HelpItem() {
        this(null, null, 0, 0, null, (short)9, (short)2, 0, 0);
    }

    public final short getPlacement() {
        return this.placement;
    }

    public final short getAlignment() {
        return this.alignment;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final String getText() {
        return this.text;
    }

    public final View getAnchorView() {
        return this.anchorView;
    }

    public final int getCaptionRes() {
        return this.captionRes;
    }

    public final int getExtraOffset() {
        return this.extraOffset;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
