/*
 * A Builder collects colour, pixel size and text, and build() creates one FloatingTextView with
 * them. attachTo measures the anchor against the content view and gives the floating view a
 * straight upward path. A ValueAnimator then drives setFraction from 0 to 1 over one second. Each
 * helper owns its single floating view, which is added to the content layout and taken off it
 * again.
 */
package com.norveren.app.information.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norveren.app.information.widget.FloatingTextView;

/**
 * A text (such as a red "+1") that floats up from a view and fades out, drawn on an overlay over
 * the activity's content. show() puts the overlay on the window, attachTo(view) starts the float
 * from that view; the overlay goes away when the float ends.
 */
public class FloatingTextHelper {

    private static final long DURATION_MILLIS = 1000;

    private final Activity activity;
    private final FloatingTextView floatingView;

    private FloatingTextHelper(Builder builder) {
        activity = builder.activity;
        floatingView = new FloatingTextView(activity);
        floatingView.setText(builder.text);
        floatingView.setTextColor(builder.textColor);
        floatingView.setTextSize(builder.textSize);
    }

    public void show() {
        // Returning early when the view already has a parent stops a second show() or attachTo()
        // from adding it twice, which addView would reject with an exception.
        if (floatingView.getParent() != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Spans the whole content area, so the text can be drawn at any point in it, with
        // coordinates measured from the content's top-left corner.
        content.addView(floatingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attachTo(View anchor) {
        show();
        // Read back from the view because show() may have returned early; the same parent is kept
        // for the removal when the animation ends.
        final ViewGroup content = (ViewGroup) floatingView.getParent();
        int[] anchorLocation = new int[2];
        int[] contentLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        content.getLocationInWindow(contentLocation);
        // The anchor's position relative to the content, centred horizontally. For example, an
        // anchor at window x 300 and width 100, inside a content view at x 0, starts the text at x
        // 350. y is the anchor's top edge.
        float x = anchorLocation[0] - contentLocation[0] + anchor.getWidth() / 2f;
        float y = anchorLocation[1] - contentLocation[1];
        // The text rises straight up by twice getTextSize(); a text size of 40 moves it 80 up.
        floatingView.setPath(new PathHolder(x, y, x, y - 2 * floatingView.getTextSize()));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                floatingView.setFraction((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Taking the view off the content frees the overlay; a later attachTo calls show()
                // again and adds it back.
                content.removeView(floatingView);
            }
        });
        animator.start();
    }

    public static class Builder {

        private final Activity activity;
        private int textColor = Color.RED;
        private int textSize = 40;
        private String text = "";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * @param textSize text size in pixels
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public FloatingTextHelper build() {
            return new FloatingTextHelper(this);
        }
    }
}
