/*
 * Keeps one TextPaint that a delegate view uses to measure and draw its text, and tells the view
 * when the text size or state may have changed. setTextAppearance applies the measure state,
 * copies the view's drawable state into the paint, applies the draw state, marks the width stale
 * and notifies the view. The font callback marks the width stale and notifies the view when a font
 * load completes or fails. getTextWidth then measures once and returns the stored width until the
 * flag is set again.
 */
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
 * dirty flag textWidthDirty is set. The view is held weakly, so this object does not keep it alive.
 */
public class TextMeasureHelper {
    private TextAppearance textAppearance;
    /**
     * Shares the paint with the appearance's update calls, so a font that arrives later changes
     * the paint the next measurement uses.
     */
    private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int i) {
            TextMeasureHelper.this.textWidthDirty = true;
            TextDrawableDelegate stateful = TextMeasureHelper.this.delegate.get();
            if (stateful != null) stateful.onTextSizeChange();
        }

        @Override
        public void onFontRetrieved(Typeface tf, boolean isFallback) {
            // A fallback font is ignored, so only the final font marks the width stale.
            if (isFallback) return;
            TextMeasureHelper.this.textWidthDirty = true;
            TextDrawableDelegate stateful = TextMeasureHelper.this.delegate.get();
            if (stateful != null) stateful.onTextSizeChange();
        }
    };
    private final TextPaint textPaint;
    private float textWidth;
    private boolean textWidthDirty;
    /**
     * get() can return null once the view is no longer reachable, so every use checks for null.
     */
    private WeakReference<TextDrawableDelegate> delegate;

    public interface TextDrawableDelegate {
        int[] getState();
        boolean onStateChange(int[] state);
        void onTextSizeChange();
    }

    public TextMeasureHelper(TextDrawableDelegate view) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Starts dirty so that the first getTextWidth call measures.
        textWidthDirty = true;
        delegate = new WeakReference<>(null);
        setDelegate(view);
    }

    public float getTextWidth(String text) {
        // The cache is keyed only on the dirty flag, not on the text, so measuring different text
        // needs setTextWidthDirty(true) first.
        if (!textWidthDirty) return textWidth;
        textWidth = calculateTextWidth(text);
        textWidthDirty = false;
        return textWidth;
    }

    public void setTextAppearance(TextAppearance appearance, Context context) {
        // Compared by identity: passing the same instance again returns at once, with no repaint
        // or notification even if its contents changed.
        if (textAppearance == appearance) return;
        textAppearance = appearance;
        // A null appearance skips the paint updates and leaves the dirty flag as it was, but the
        // view is still notified below.
        if (appearance != null) {
            appearance.updateMeasureState(context, textPaint, fontCallback);
            TextDrawableDelegate view = delegate.get();
            if (view != null) {
                // Copied before updateDrawState so that call sees the view's current drawable
                // state.
                textPaint.drawableState = view.getState();
            }
            appearance.updateDrawState(context, textPaint, fontCallback);
            textWidthDirty = true;
        }
        TextDrawableDelegate view = delegate.get();
        if (view != null) {
            view.onTextSizeChange();
            view.onStateChange(view.getState());
        }
    }

    private float calculateTextWidth(CharSequence text) {
        // Null text measures as 0. getTextWidth still clears the flag afterward, so 0 stays cached
        // until the width is marked dirty.
        if (text == null) return 0.0F;
        return textPaint.measureText(text, 0, text.length());
    }

    public TextAppearance getTextAppearance() {
        return textAppearance;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void setDelegate(TextDrawableDelegate view) {
        // Replaces the reference, so the previous view no longer gets font or size notifications.
        delegate = new WeakReference<>(view);
    }

    public void setTextWidthDirty(boolean dirty) {
        this.textWidthDirty = dirty;
    }

    public void updateTextPaintDrawState(Context context) {
        // Requires a non-null appearance set through setTextAppearance() first; textAppearance starts null.
        textAppearance.updateDrawState(context, textPaint, fontCallback);
    }
}
