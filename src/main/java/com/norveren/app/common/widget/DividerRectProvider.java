package com.norveren.app.common.widget;

import android.graphics.Rect;

/**
 * 提供Divider的Bounds，可用于动态配置Divider的边距
 */
public interface DividerRectProvider {

    /**
     * 计算Divider的bounds，通过修改rect后返回，参数和返回值与{@link android.graphics.drawable.Drawable#setBounds(int, int, int, int)}一致。
     * 
     * 注意： 确定上下文为同步调用，否则应该注意线程安全
     */
    Rect computeDividerBounds(Rect rect, int l, int t, int r, int b);
}
