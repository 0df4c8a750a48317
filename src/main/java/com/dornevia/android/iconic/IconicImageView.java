package com.dornevia.android.iconic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for program icons; ViewStyler gives it its icon together with a style.
 */
public class IconicImageView extends AppCompatImageView {

    public IconicImageView(Context context) {
        super(context);
    }

    public IconicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
