// Stand-in for RollViewPager's OnItemClickListener.
package com.zxun.rollviewpager;

public interface c_2 {
    /** onItemClick(position), the position among the real pages */
    void a(int position);
}
