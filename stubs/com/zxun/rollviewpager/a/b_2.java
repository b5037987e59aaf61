// Stand-in for RollViewPager's LoopPagerAdapter: repeats the real pages so that the pager loops, and reports page clicks.
package com.zxun.rollviewpager.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zxun.rollviewpager.RollPagerView;

public abstract class b_2 extends PagerAdapter {
    /** How many times the real pages repeat. */
    public static final int LOOPS = 300;

    private final RollPagerView rollPagerView;

    public b_2(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    /** getView(container, position), position among the real pages */
    public abstract View a(ViewGroup container, int position);

    /** getRealCount() */
    public abstract int a();

    @Override
    public int getCount() {
        int count = a();
        return count > 1 ? count * LOOPS : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int real = position % a();
        View view = a(container, real);
        view.setOnClickListener(v -> rollPagerView.itemClicked(real));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        rollPagerView.pagesChanged();
    }
}
