/*
 * Draws up to four leaf shapes (front, back, left, right) on a 46 by 46 design grid stretched to
 * the measured size, and turns taps into a focus choice. Each draw stores the bounding rectangle
 * of every leaf it draws; handleTouch tests an ACTION_UP point against those rectangles, updates
 * selectedFocus, reports it through OnDirectionalFocusClick and redraws so the chosen leaf shows
 * in solid color. leafFlags picks the leaves to draw, and the shown flag gates taps. A tap that
 * comes before the first draw finds no rectangles and reports EMPTY_CLICK.
 */
package com.dornevia.arc.ui.custom.directionalfocus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import com.dornevia.arc.R;

public class DirectionalFocusLeafs extends View {

    private OnDirectionalFocusClick clickListener;
    /**
     * NONE until a leaf is tapped or setSelectedFocus is called; EMPTY_CLICK is only sent to the
     * listener and never stored here.
     */
    private DirectionalFocus selectedFocus = DirectionalFocus.NONE;
    /**
     * Backs the isShown override and starts false, so taps are ignored until setShown(true).
     */
    private boolean shown = false;
    /**
     * Front and right both use mask 0b0011, back uses 0b0100 and left uses 0b0001. For example,
     * 0b0001 draws front, left and right; 0b0100 draws back only; and the default 0b0111 draws all
     * four.
     */
    private int leafFlags = 0b00000111;
    /**
     * Set again to width / 46 on every draw.
     */
    private float scale = 20f;
    private float level = 0f;

    private int width;
    private int height;
    private RectF leftBounds;
    private RectF rightBounds;
    private RectF frontBounds;
    /**
     * Null until that leaf has been drawn once; handleTouch skips null rectangles.
     */
    private RectF backBounds;

    public DirectionalFocusLeafs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only values above 100 are capped; lower ones, negatives included, are stored unchanged
     * before the redraw.
     */
    public void setLevel(float level) {
        if (level > 100f) level = 100f;
        this.level = level;
        invalidate();
    }

    /**
     * For each enabled leaf, this traces a closed path in design units, scales it, draws the
     * outline then the fill, and records the path's bounds. Both onDraw and getViewDrawable call
     * it, so the hit areas follow whichever draw ran last.
     */
    void drawLeafs(Canvas canvas) {
        // leaf
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        int blueColor = getResources().getColor(R.color.blue_dornevia_color);
        int blueColor60 = getResources().getColor(R.color.dornevia_default_color_opacity_60);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.directional_focus_flower_stroke));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(blueColor);

        this.scale = (float) width / 46f;

        Matrix matrix;
        Path path;

        matrix = new Matrix();
        // x and y are scaled separately, so a non-square view stretches the leaves; with width 460
        // the factor is 10, and design x 11.7 lands at 117 px.
        matrix.postScale(((float) width) / 46f, ((float) height) / 46f);


        if ((leafFlags & 0b0011) != 0 || leafFlags == 0b00000111) {
            // The scale-based rectangle is only a starting value; computeBounds below replaces it
            // with the exact bounds of the transformed path.
            frontBounds = new RectF(scale * 11.7f, scale * 0.2f, scale * 33.9f, scale * 27.0f);
            path = new Path();
            path.moveTo(22.6f, 27.0f);
            path.cubicTo(22.6f, 27.0f, 33.9f, 18.4f, 33.9f, 6.3f);
            path.cubicTo(33.9f, 1.4f, 26.7f, 0.2f, 22.5f, 0.2f);
            path.cubicTo(18.2f, 0.4f, 11.7f, 1.5f, 11.7f, 6.3f);
            path.cubicTo(11.7f, 18.2f, 22.6f, 27.0f, 22.6f, 27.0f);
            path.close();
            path.transform(matrix);
            path.computeBounds(frontBounds, true);
            // The selected leaf is filled with the solid blue; the other leaves use the second
            // color resource.
            if (selectedFocus == DirectionalFocus.FRONT) {
                paint.setColor(blueColor);
            } else {
                paint.setColor(blueColor60);
            }
            // The stroke is drawn before the fill, so the fill paints over the inner half of the
            // outline.
            canvas.drawPath(path, strokePaint);
            canvas.drawPath(path, paint);
        }

        if ((leafFlags & 0b0100) != 0 || leafFlags == 0b00000111) {
            backBounds = new RectF(scale * 11.7f, scale * 18.3f, scale * 33.9f, scale * 45.1f);
            path = new Path();
            path.moveTo(11.7f, 39.0f);
            path.cubicTo(11.7f, 43.8f, 18.2f, 45.1f, 22.5f, 45.1f);
            path.cubicTo(26.7f, 45.1f, 33.9f, 43.9f, 33.9f, 39.0f);
            path.cubicTo(33.9f, 27.0f, 22.6f, 18.3f, 22.6f, 18.3f);
            path.cubicTo(22.6f, 18.3f, 11.7f, 27.1f, 11.7f, 39.0f);
            path.close();
            path.transform(matrix);
            path.computeBounds(backBounds, true);
            if (selectedFocus == DirectionalFocus.BACK) {
                paint.setColor(blueColor);
            } else {
                paint.setColor(blueColor60);
            }
            canvas.drawPath(path, strokePaint);
            canvas.drawPath(path, paint);
        }

        if ((leafFlags & 0b0001) != 0 || leafFlags == 0b00000111) {
            leftBounds = new RectF(scale * 0.3f, scale * 11.5f, scale * 27.1f, scale * 33.7f);
            path = new Path();
            path.moveTo(27.1f, 22.8f);
            path.cubicTo(27.1f, 22.8f, 18.5f, 11.5f, 6.4f, 11.5f);
            path.cubicTo(1.5f, 11.5f, 0.3f, 18.7f, 0.3f, 22.9f);
            path.cubicTo(0.3f, 27.2f, 1.6f, 33.7f, 6.4f, 33.7f);
            path.cubicTo(18.4f, 33.7f, 27.1f, 22.8f, 27.1f, 22.8f);
            path.close();
            path.transform(matrix);
            path.computeBounds(leftBounds, true);
            if (selectedFocus == DirectionalFocus.LEFT) {
                paint.setColor(blueColor);
            } else {
                paint.setColor(blueColor60);
            }
            canvas.drawPath(path, strokePaint);
            canvas.drawPath(path, paint);
        }

        if ((leafFlags & 0b0011) != 0 || leafFlags == 0b00000111) {
            rightBounds = new RectF(scale * 18.5f, scale * 11.5f, scale * 45.3f, scale * 33.7f);
            path = new Path();
            path.moveTo(39.2f, 33.7f);
            path.cubicTo(44.0f, 33.7f, 45.3f, 27.2f, 45.3f, 22.9f);
            path.cubicTo(45.3f, 18.7f, 44.1f, 11.5f, 39.2f, 11.5f);
            path.cubicTo(27.2f, 11.5f, 18.5f, 22.8f, 18.5f, 22.8f);
            path.cubicTo(18.5f, 22.8f, 27.3f, 33.7f, 39.2f, 33.7f);
            path.close();
            path.transform(matrix);
            path.computeBounds(rightBounds, true);
            if (selectedFocus == DirectionalFocus.RIGHT) {
                paint.setColor(blueColor);
            } else {
                paint.setColor(blueColor60);
            }
            canvas.drawPath(path, strokePaint);
            canvas.drawPath(path, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean handleTouch(View v, MotionEvent event) {
        // Only ACTION_UP selects a leaf; every other action returns true, so the gesture stays
        // with this view and the up event arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!isShown()) {
                return false;
            }
            Point touchPoint = new Point();
            touchPoint.x = (int) event.getX();
            touchPoint.y = (int) event.getY();

            // Without a listener, selectedFocus is not changed, but the view still redraws.
            if (clickListener != null) {
                // The rectangles overlap near the centre and are tested in the order right, left,
                // front, back; a tap at design point (23, 23) lies in all four and selects RIGHT.
                if (rightBounds != null && rightBounds.contains(touchPoint.x, touchPoint.y)) {
                    selectedFocus = DirectionalFocus.RIGHT;
                    clickListener.onDirectionalFocusClick(selectedFocus);
                } else if (leftBounds != null && leftBounds.contains(touchPoint.x, touchPoint.y)) {
                    selectedFocus = DirectionalFocus.LEFT;
                    clickListener.onDirectionalFocusClick(selectedFocus);
                } else if (frontBounds != null && frontBounds.contains(touchPoint.x, touchPoint.y)) {
                    selectedFocus = DirectionalFocus.FRONT;
                    clickListener.onDirectionalFocusClick(selectedFocus);
                } else if (backBounds != null && backBounds.contains(touchPoint.x, touchPoint.y)) {
                    selectedFocus = DirectionalFocus.BACK;
                    clickListener.onDirectionalFocusClick(selectedFocus);
                } else {
                    // A miss reports EMPTY_CLICK and leaves selectedFocus unchanged.
                    clickListener.onDirectionalFocusClick(DirectionalFocus.EMPTY_CLICK);
                }
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLeafs(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes each size straight from its spec, whatever the mode; drawLeafs scales the design
        // grid to these sizes.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Renders the leaves off-screen at the measured size and returns null before measurement or at
     * zero size. It also refreshes the hit rectangles as a side effect.
     */
    public Drawable getViewDrawable() {
        Drawable drawable = null;
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawLeafs(canvas);
            drawable = new BitmapDrawable(getResources(), bitmap);
        }
        return drawable;
    }

    public DirectionalFocus getSelectedFocus() {
        return selectedFocus;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(this, event);
    }

    /**
     * No redraw is requested; the new set of leaves appears on the next draw.
     */
    public void setLeafFlags(int leafFlags) {
        this.leafFlags = leafFlags;
    }

    public void setOnDirectionalFocusClick(OnDirectionalFocusClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * No redraw is requested here either; the new highlight appears on the next draw.
     */
    public void setSelectedFocus(DirectionalFocus selectedFocus) {
        this.selectedFocus = selectedFocus;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Keep
    public enum DirectionalFocus {
        LEFT,
        RIGHT,
        FRONT,
        BACK,
        NONE,
        EMPTY_CLICK
    }


    @Keep
    public interface DirectionalFocusListener {
        void onDialogPause();

        void onDialogHide();

        void onDirectionalFocusSelected(DirectionalFocusLeafs.DirectionalFocus focus);
    }

}
