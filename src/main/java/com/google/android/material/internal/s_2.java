package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Measures the width of text with the paint and caches it. The width is recomputed only while the
 * dirty flag d is set. The view is held weakly, so this object does not keep it alive.
 */
public class s_2 {
    private TextAppearance f;
    private final TextAppearanceFontCallback b = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int i) {
            s_2.this.d = true;
            b_2 stateful = s_2.this.e.get();
            if (stateful != null) stateful.a();
        }

        @Override
        public void onFontRetrieved(Typeface tf, boolean isFallback) {
            // Fallback typeface results are ignored. Only a final typeface marks the width dirty
            // and notifies the view.
            if (isFallback) return;
            s_2.this.d = true;
            b_2 stateful = s_2.this.e.get();
            if (stateful != null) stateful.a();
        }
    };
    private final TextPaint a;
    private float c;
    private boolean d;
    private WeakReference<b_2> e;

    public interface b_2 {
        int[] getState();
        boolean onStateChange(int[] state);
        void a();
    }

    public s_2(b_2 view) {
        a = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        d = true;
        e = new WeakReference<>(null);
        g(view);
    }

    public float f(String text) {
        // The cache is keyed only on the dirty flag, not on the text, so measuring different text
        // needs i(true) first.
        if (!d) return c;
        c = c(text);
        d = false;
        return c;
    }

    public void h(TextAppearance appearance, Context context) {
        // Passing the same appearance object again is a no-op, and the view is not notified.
        if (f == appearance) return;
        f = appearance;
        if (appearance != null) {
            appearance.updateMeasureState(context, a, b);
            b_2 view = e.get();
            if (view != null) {
                // The paint takes the view's current drawable state between the two appearance
                // calls.
                a.drawableState = view.getState();
            }
            appearance.updateDrawState(context, a, b);
            d = true;
        }
        b_2 view = e.get();
        if (view != null) {
            view.a();
            view.onStateChange(view.getState());
        }
    }

    private float c(CharSequence text) {
        // Null text measures as zero width.
        if (text == null) return 0.0F;
        return a.measureText(text, 0, text.length());
    }

    public TextAppearance d() {
        return f;
    }

    public TextPaint e() {
        return a;
    }

    public void g(b_2 view) {
        e = new WeakReference<>(view);
    }

    public void i(boolean dirty) {
        this.d = dirty;
    }

    public void j(Context context) {
        // Requires an appearance set through h(); f stays null until h() receives a non-null one.
        f.updateDrawState(context, a, b);
    }
}
