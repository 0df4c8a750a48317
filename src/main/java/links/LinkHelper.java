/*
 * Wraps one LinkBuilder on a TextView: attach makes it, each bind adds a span's link and returns
 * the helper for chaining, and show builds the linked text, so bind calls go before show.
 */
package links;

import android.widget.TextView;

import com.klinker.android.link_builder.LinkBuilder;

/**
 * Makes the spans of LinkSpanBuilder clickable in a TextView's text.
 */
public final class LinkHelper {
    private final LinkBuilder builder;

    private LinkHelper(TextView textView) {
        builder = LinkBuilder.on(textView);
    }

    public static LinkHelper attach(TextView textView) {
        return new LinkHelper(textView);
    }

    public LinkHelper bind(LinkSpanBuilder span) {
        builder.addLink(span.link);
        return this;
    }

    public CharSequence show() {
        return builder.build();
    }
}
