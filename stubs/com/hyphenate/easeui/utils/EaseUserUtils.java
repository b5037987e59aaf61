package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for EaseUI's user display helpers: nick and avatar of an IM account from the user
 * profile provider (EaseUI.setUserProfileProvider), the account name and a default avatar when
 * it has none; the customer-service ("kefu") ones fall back to the defaults the caller gives.
 */
public class EaseUserUtils {
    /**
     * A platform icon takes the place of EaseUI's own default avatar image.
     */
    private static final int DEFAULT_AVATAR = android.R.drawable.sym_def_app_icon;

    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        setKefuAvatar(context, username, imageView, DEFAULT_AVATAR);
    }

    public static void setKefuAvatar(Context context, String username, ImageView imageView, int defaultResId) {
        EaseUser user = getUserInfo(username);
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            imageView.setImageResource(defaultResId);
        } else {
            Glide.with(context).load(user.getAvatar()).placeholder(defaultResId).dontAnimate().into(imageView);
        }
    }

    public static String getUserNick(String username) {
        EaseUser user = getUserInfo(username);
        return user == null || TextUtils.isEmpty(user.getNick()) ? username : user.getNick();
    }

    public static void setUserNick(String username, TextView textView) {
        textView.setText(getUserNick(username));
    }

    public static void setkefuNick(String username, TextView textView, String defaultNick) {
        EaseUser user = getUserInfo(username);
        textView.setText(user == null || TextUtils.isEmpty(user.getNick()) ? defaultNick : user.getNick());
    }
}
