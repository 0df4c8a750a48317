/*
 * A button whose label can be swapped for a loading indicator. initViews inflates the layout,
 * reads the text attribute and prepares two fade animators. showLoading and hideLoading switch
 * between label and indicator, fading one in, and enable or disable the inner click area. Click
 * listeners are routed to that click area, so disabling it also stops clicks on the button.
 */
package com.dornevia.widexui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornevia.widexui.dot_animation.AVLoadingIndicatorView;

public class ProgressButton extends RelativeLayout {
    private TextView label;
    private AVLoadingIndicatorView loadingIndicator;
    private RelativeLayout clickArea;
    private ObjectAnimator labelFadeOut;
    private ObjectAnimator indicatorFadeIn;
    private boolean loading = false;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflates into this layout, so the three children found below become its descendants.
        inflate(getContext(), LayoutIds.progressButtonLayoutResId, this);

        label = findViewById(ViewIds.labelId);
        loadingIndicator = findViewById(ViewIds.loadingIndicatorId);
        clickArea = findViewById(ViewIds.clickAreaId);

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.ProgressButton);

        // Both animators are built once and reused by every showLoading call.
        labelFadeOut = ObjectAnimator.ofFloat(label, ALPHA, 1f, 0f).setDuration(300);
        indicatorFadeIn = ObjectAnimator.ofFloat(loadingIndicator, ALPHA, 0f, 1f).setDuration(200);
        // Cancels a fade-out of hideLoading that is still running, which would end at 0 after it.
        indicatorFadeIn.setAutoCancel(true);

        // The button's text comes from the styled text attribute, which may be absent from the
        // XML.
        label.setText(attributes.getString(StyleableIds.text));
        loadingIndicator.setVisibility(GONE);

        // The TypedArray must be recycled after the last read from it.
        attributes.recycle();
    }

    public void showLoading() {
        label.setVisibility(GONE);
        loadingIndicator.setVisibility(VISIBLE);
        // Starting from zero keeps the fade-in from jumping when the indicator becomes visible.
        loadingIndicator.setAlpha(0f);
        labelFadeOut.start();
        indicatorFadeIn.start();
        // Disables the view that holds the click listener, so taps are ignored while loading.
        clickArea.setEnabled(false);
    }

    public void hideLoading() {
        // end() jumps any running show animation to its final value, so it cannot overwrite the
        // alphas set below.
        indicatorFadeIn.end();
        labelFadeOut.end();
        label.setVisibility(VISIBLE);
        loadingIndicator.setVisibility(GONE);
        // Set to zero so the label fades in from transparent over 200 ms.
        label.setAlpha(0f);
        ObjectAnimator.ofFloat(loadingIndicator, ALPHA, 1f, 0f).setDuration(300).start();
        ObjectAnimator.ofFloat(label, ALPHA, 0f, 1f).setDuration(200).start();
        clickArea.setEnabled(true);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is attached to the inner click area instead of this layout, which is why
        // the enabled state of clickArea controls clicks.
        clickArea.setOnClickListener(l);
    }

    public void setValue(String value) {
        label.setText(value);
    }
}
