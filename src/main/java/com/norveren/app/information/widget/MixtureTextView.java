/*
 * Lays out its own text with a StaticLayout and draws it beneath the children the FrameLayout
 * draws. onMeasure builds the layout and indents only the first text line by the width of child 0.
 * onDraw paints that layout inside the padding. Setters that change the text or its size request a
 * new layout, since the line breaks depend on them.
 */
package com.norveren.app.information.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A title whose text flows around the view it holds: the first line starts after the first
 * child (a badge at the top left), the following lines use the full width.
 */
public class MixtureTextView extends FrameLayout {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private StaticLayout textLayout;

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; this turns it back on so the text gets drawn.
        setWillNotDraw(false);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /**
     * @param px text size in pixels
     */
    public void setTextSize(int px) {
        paint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        // A colour change keeps the line breaks, so a redraw is enough.
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first, so child 0's measured width is known here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int indent = 0;
        if (getChildCount() > 0 && getChildAt(0).getVisibility() != View.GONE) {
            indent = getChildAt(0).getMeasuredWidth();
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // The width the text needs on one line: text 200.3px wide, a 40px badge and 10px padding
        // on each side give 201 + 40 + 20 = 261.
        int desired = (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + indent + horizontalPadding;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // AT_MOST caps that need at the offered size, UNSPECIFIED takes the need itself, EXACTLY
        // keeps the given size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, desired);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = desired;
        }
        // Never narrower than what super measured for the children.
        width = Math.max(width, getMeasuredWidth());
        SpannableString spannable = new SpannableString(text);
        // Standard(indent, 0) indents the first line of a paragraph by the badge width; later
        // lines start at the left edge.
        spannable.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textLayout = new StaticLayout(spannable, paint, Math.max(0, width - horizontalPadding),
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Tall enough for the children and for the text plus vertical padding, unless the height
        // is given EXACTLY.
        int height = Math.max(getMeasuredHeight(),
                textLayout.getHeight() + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first measure pass builds the layout.
        if (textLayout == null) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textLayout.draw(canvas);
        canvas.restore();
    }
}
