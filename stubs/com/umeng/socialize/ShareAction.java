package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's share action (the real one needs Umeng's cloud and the platforms'
 * apps on a device). A share of some content (text or a UMWeb link) to a platform tells the
 * callback onStart and then onResult, on the main thread (onError when there is no content).
 * open() is the share board: a dialog listing the display list's platforms, where a tap shares.
 * E.g. new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
 * .setCallback(listener).open(), or .setPlatform(SHARE_MEDIA.WEIXIN)...share().
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private String text;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getName();
        }
        // A plain list dialog stands in for Umeng's share board.
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> setPlatform(displayList[which]).share())
                .show();
    }

    public void share() {
        // Nothing happens without a callback here, whereas Umeng's share still goes to the
        // platform.
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean hasContent = text != null || media != null;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(target));
        // Any content counts as shared, with no platform app opened, so onCancel never comes.
        main.post(() -> {
            if (hasContent) {
                listener.onResult(target);
            } else {
                listener.onError(target, new IllegalStateException("nothing to share"));
            }
        });
    }
}
