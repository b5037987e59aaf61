/*
 * On KitKat and later, makes the status bar translucent and places a colored view of status-bar
 * height in the window's decor view, which colors the bar area. The decor view's tag records
 * whether that view was added, and the code treats child index 2 as that view. setStatusBarColor
 * recolors, adds or removes the view, then sets fitsSystemWindows and clipToPadding on the first
 * content child.
 */
package com.norveren.app.center.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtils {
    private static View  createStatusBarView(Activity activity, int statusColor) {
        // 绘制一个和状态栏一样高的矩形
        int sBarHeight = getStatusBarHeight(activity);

        View statusBarView = new View(activity);
        // The view is as wide as the display and as tall as the system's status_bar_height
        // dimension.
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(widthPixels, sBarHeight));
        statusBarView.setBackgroundColor(statusColor);
        return statusBarView;
    }

    /**
     * Reads the platform status_bar_height dimension; a null activity gives 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        if (activity != null) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setStatusBarColor(Activity activity, int colorId, boolean fullScreen) {
        // On versions below KitKat, the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if(!fullScreen) {
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                // The decor view's tag tells whether this activity's status bar view was added.
                if (Boolean.TRUE.equals(decorView.getTag())) {
                    View tChild = decorView.getChildAt(2);
                    if (tChild != null) {
                        tChild.setBackgroundColor(colorId);
                    }
                } else {
                    View statusBarView = createStatusBarView(activity, colorId);
                    decorView.addView(statusBarView);
                }
                // The tag is set after either branch, so a later call recolors the existing view
                // instead of adding a second one.
                decorView.setTag(true);

            } else {
                // 全屏，如果状态栏添加了，则删除
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                if(Boolean.TRUE.equals(decorView.getTag())){
                    // Clearing the tag after removing index 2 lets a later call that is not full
                    // screen add a fresh view.
                    if (decorView.getChildAt(2) != null) {
                        decorView.removeViewAt(2);
                    }

                    decorView.setTag(false);
                }
            }
            // content上 设置 padding 全屏, 不padding to top
            ViewGroup mContentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // When not full screen, the content is padded for the system bar so it sits below the
            // colored view; in full screen that padding is dropped.
            mContentView.setFitsSystemWindows(!fullScreen);
            mContentView.setClipToPadding(!fullScreen);
        }
    }
}
