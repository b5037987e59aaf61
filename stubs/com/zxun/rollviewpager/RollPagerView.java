// Stand-in for RollViewPager's RollPagerView: a ViewPager that loops and plays by itself, with a hint view of dots.
package com.zxun.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zxun.rollviewpager.a.b_2;
import com.zxun.rollviewpager.hintview.ShapeHintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::playNext;
    private b_2 adapter;
    private ShapeHintView hintView;
    private c_2 onItemClickListener;
    private int playDelay;

    /**
     * The attributes go only to the layout; RollViewPager's view reads its play delay and hint
     * placement from them.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) hintView.setCurrent(position % realCount());
            }
        });
    }

    /** Takes a LoopPagerAdapter (b_2); other adapters don't loop. */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter instanceof b_2 ? (b_2) adapter : null;
        viewPager.setAdapter(adapter);
        pagesChanged();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnItemClickListener(c_2 listener) {
        onItemClickListener = listener;
    }

    /** Each page shows for delay ms; 0 stops the play. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        play();
    }

    /**
     * Takes only a ShapeHintView here; RollViewPager's setHintView takes any HintView.
     */
    public void setHintView(ShapeHintView hintView) {
        if (this.hintView != null) removeView(this.hintView);
        this.hintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(hintView, params);
        hintView.initView(realCount());
        if (realCount() > 0) hintView.setCurrent(viewPager.getCurrentItem() % realCount());
    }

    /** Called by the adapter when a page is clicked. */
    public void itemClicked(int position) {
        if (onItemClickListener != null) onItemClickListener.a(position);
    }

    /** Called by the adapter when its pages change: starts again in the middle of the loop, on the first page. */
    public void pagesChanged() {
        int count = realCount();
        if (count > 1) viewPager.setCurrentItem(middle(), false);
        if (hintView != null) hintView.initView(count);
        play();
    }

    private int realCount() {
        return adapter == null ? 0 : adapter.a();
    }

    /** The first page in the middle of the loop. */
    private int middle() {
        return realCount() * (b_2.LOOPS / 2);
    }

    private void play() {
        handler.removeCallbacks(next);
        if (playDelay > 0 && realCount() > 1) handler.postDelayed(next, playDelay);
    }

    private void playNext() {
        int item = viewPager.getCurrentItem() + 1;
        if (item >= adapter.getCount()) {
            viewPager.setCurrentItem(middle() + (item - 1) % realCount(), false);
            item = viewPager.getCurrentItem() + 1;
        }
        viewPager.setCurrentItem(item);
        play();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
