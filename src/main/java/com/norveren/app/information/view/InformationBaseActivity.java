/*
 * Gives news screens shared helpers: hiding the keyboard, a floating "+1", a bottom share dialog,
 * a page start for a result, a storage permission request and date formatting. The page start and
 * the permission request both use REQUEST_CODE, so a subclass tells their answers apart by the
 * callback they arrive in, onActivityResult or onRequestPermissionsResult. Sharing to social
 * platforms goes through UMeng's ShareAction, whose outcome reaches the listener the caller passes
 * in.
 */
package com.norveren.app.information.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.norveren.app.R;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.utils.FloatingTextHelper;
import com.norveren.app.news.view.SelectedShareActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the news screens: keyboard, floating "+1", the share board, and the shared request
 * code 123 (replies screen result and storage permission for sharing).
 */
public class InformationBaseActivity extends BaseActivity {

    /**
     * Protected so subclasses can match it in onActivityResult and onRequestPermissionsResult.
     */
    protected static final int REQUEST_CODE = 123;

    /**
     * Hides the soft keyboard that the window of the given view shows.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A red "+1" that floats up from the view.
     */
    public void showFloatingText(View view) {
        // A new helper is built for every call; the activity keeps no reference to it.
        FloatingTextHelper floatingText = new FloatingTextHelper.Builder(this)
                .setTextColor(Color.RED)
                .setTextSize(100)
                .setText("+1")
                .build();
        floatingText.show();
        floatingText.attachTo(view);
    }

    /**
     * Opens the share board for the article: the share platforms report to the listener;
     * "站内好友" shares it into a chat through SelectedShareActivity.
     */
    public void showShareBoard(final UMShareListener listener, final ShareInfoBean.ReturnMapBean bean) {
        // Inflated without a parent because setContentView makes the dialog its container.
        final View board = View.inflate(this, R.layout.dialog_share_board, null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(board);
        View.OnClickListener onTarget = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first for every target, cancel included, before any share starts.
                dialog.dismiss();
                int id = v.getId();
                // The whole bean goes under the extra "id", not an id value.
                if (id == R.id.tvShareChat) {
                    Intent intent = new Intent(InformationBaseActivity.this, SelectedShareActivity.class);
                    intent.putExtra("id", bean);
                    startActivity(intent);
                } else if (id != R.id.tvShareCancel) {
                    // Any target other than chat and cancel lands here: tvShareWeixin maps to
                    // WEIXIN, tvShareCircle to WEIXIN_CIRCLE, and the only one left, tvShareQQ, to
                    // QQ.
                    SHARE_MEDIA media = id == R.id.tvShareWeixin ? SHARE_MEDIA.WEIXIN
                            : id == R.id.tvShareCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.QQ;
                    ShareInfoBean.ReturnMapBean.InformationBean information = bean.getInformation();
                    // The shared web link carries the article URL and title, with the author as
                    // its description.
                    UMWeb web = new UMWeb(information.getUrl());
                    web.setTitle(information.getTitle());
                    web.setDescription(information.getAuthor());
                    new ShareAction(InformationBaseActivity.this)
                            .setPlatform(media)
                            .withMedia(web)
                            .setCallback(listener)
                            .share();
                }
            }
        };
        // Only these five views get the listener; any other view in the layout does nothing on
        // tap.
        int[] targets = {R.id.tvShareWeixin, R.id.tvShareCircle, R.id.tvShareQQ, R.id.tvShareChat, R.id.tvShareCancel};
        for (int target : targets) {
            board.findViewById(target).setOnClickListener(onTarget);
        }
        // Full width and bottom gravity make the dialog sit along the bottom edge as a sheet.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Starts the page for a result (request code 123) with the bundle under "key_bundle_intent".
     */
    public void startActivityForResultWithBundle(Class<?> pageClass, Bundle bundle) {
        Intent intent = new Intent(this, pageClass);
        // The bundle travels whole under this key; the started page must read it from the same
        // key.
        intent.putExtra("key_bundle_intent", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Asks for storage access to share (request code 123); when it is already granted, the
     * result is delivered at once.
     */
    public void requestStoragePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            // In the granted case the callback is called directly with a matching one-entry
            // result, so subclasses handle both paths in onRequestPermissionsResult alone.
            onRequestPermissionsResult(REQUEST_CODE, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    /**
     * A server date such as "Mar 5, 2019 3:07:09 PM" as "03/05 15:07"; any other text as it is.
     */
    public String formatDate(String date) {
        try {
            // The English locale lets month names and AM/PM parse whatever the device language.
            Date parsed = new SimpleDateFormat("MMM d, yyyy h:m:s a", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("MM/dd HH:mm", Locale.ENGLISH).format(parsed);
        } catch (Exception e) {
            // Unparseable text throws ParseException and a null date throws NullPointerException;
            // both are caught, so the input, even null, comes back unchanged.
            return date;
        }
    }

    public void setupLinearLayout(RecyclerView recyclerView) {
        // Vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }
}
