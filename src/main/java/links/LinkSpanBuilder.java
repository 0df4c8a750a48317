package links;

import com.klinker.android.link_builder.Link;

/**
 * One clickable span of a text, set up step by step; LinkHelper puts it on a TextView.
 */
public final class LinkSpanBuilder {
    final Link link;

    public LinkSpanBuilder(String text) {
        link = new Link(text);
    }

    public LinkSpanBuilder textColor(int color) {
        link.setTextColor(color);
        return this;
    }

    public LinkSpanBuilder pressedColor(int color) {
        link.setTextColorOfHighlightedLink(color);
        return this;
    }

    public LinkSpanBuilder pressedAlpha(float alpha) {
        link.setHighlightAlpha(alpha);
        return this;
    }

    public LinkSpanBuilder underline(boolean underline) {
        link.setUnderlined(underline);
        return this;
    }

    public LinkSpanBuilder bold(boolean bold) {
        link.setBold(bold);
        return this;
    }

    public LinkSpanBuilder onClick(Link.OnClickListener listener) {
        link.setOnClickListener(listener);
        return this;
    }
}
