/*
 * Builds one TextView tab per title inside a LinearLayout, the scroll view's only child, and
 * listens to a ViewPager. Scroll events update currentTab and currentOffset. These centre the
 * strip on the moving tab and place the indicator in onDraw. A page selection recolours the tabs.
 * A tap on a tab sets the pager's page, which comes back through the same listener. Tabs exist
 * only after setupWithViewPager supplies titles.
 */
package com.norveren.app.information.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable strip of tabs for a ViewPager: one tab per title, a tap selects that page, the
 * selected tab gets its own text colour and an indicator line under it that follows the paging.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles = new String[0];
    /**
     * The page at the left of a swipe in progress; currentOffset is its 0..1 progress toward the
     * next page.
     */
    private int currentTab;
    private float currentOffset;
    private int indicatorColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;
    /**
     * In sp; applied through setTextSize with COMPLEX_UNIT_SP.
     */
    private int textsize = 14;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Swiping from page 2 to 3 reports position 2 with an offset rising from 0 toward 1,
            // which moves the indicator and the scroll each frame.
            currentTab = position;
            currentOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            // Colours switch only on selection, not during a drag.
            updateTabStyles();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the visible width when the tabs are narrower than it.
        setFillViewport(true);
        // HorizontalScrollView is a FrameLayout and otherwise skips onDraw; the dividers and the
        // indicator are drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager, String[] titles) {
        if (this.viewPager != null) {
            // Detaches from the previous pager so its paging no longer moves this strip.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // Null titles yield no tabs.
        this.titles = titles == null ? new String[0] : titles;
        viewPager.addOnPageChangeListener(pageListener);
        updateTabs();
    }

    /**
     * Rebuilds the tabs from the titles and selects the pager's current page.
     */
    public void updateTabs() {
        tabsContainer.removeAllViews();
        int padding = dp(15);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Syncs the selection with the pager after a rebuild; with no pager the first tab is
        // selected.
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * @param textsize text size in sp
     */
    public void setTextsize(int textsize) {
        this.textsize = textsize;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        // getChildAt gives null for an index past the tabs, and the scroll is then skipped.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (currentOffset * tab.getWidth());
        // Centres the tab, shifted by the swipe progress: tab left 300, width 100, offset 0.5 and
        // strip width 400 give scrollTo(300 + 50 - 150) = 200.
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Guards against an index past the last tab, as after the titles shrink.
        if (count == 0 || currentTab >= count) {
            return;
        }
        int height = getHeight();
        paint.setColor(dividerColor);
        // One 1px divider at the right edge of every tab but the last, inset 12dp from top and
        // bottom.
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), dp(12), tab.getRight() + 1, height - dp(12), paint);
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Moves toward the next tab's edges: tab 0..100, next 100..180 and offset 0.25 give an
        // indicator from 25 to 120.
        if (currentOffset > 0 && currentTab < count - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        // The indicator is a 2dp bar along the bottom edge.
        canvas.drawRect(left, height - dp(2), right, height, paint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
