/*
 * Draws one text centred on a point taken from a PathHolder and fades it as that point advances. A
 * caller sets the path, then drives setFraction from 0 to 1; each setter invalidates, so the next
 * frame uses the new value.
 */
package com.norveren.app.information.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.norveren.app.information.utils.PathHolder;

/**
 * An overlay that draws one short text (such as "+1") along a path, fading out as it goes.
 */
public class FloatingTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor;
    private PathHolder path;
    private float fraction;

    public FloatingTextView(Context context) {
        super(context);
        // Centre alignment makes the drawn x the middle of the text rather than its left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        invalidate();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setPath(PathHolder path) {
        this.path = path;
        invalidate();
    }

    /**
     * Moves the text to the given fraction (0..1) of its path.
     */
    public void setFraction(float fraction) {
        this.fraction = fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a path is set.
        if (path == null) {
            return;
        }
        PointF point = path.pointAt(fraction);
        paint.setColor(textColor);
        // Opacity falls linearly with progress: fraction 0.25 gives (int)(255 * 0.75) = 191, and
        // fraction 1 gives 0.
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawText(text, point.x, point.y, paint);
    }
}
