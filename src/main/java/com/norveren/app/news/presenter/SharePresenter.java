/*
 * Loads the friends and groups a user can share to, and runs two dialogs around sharing.
 * showShareDialog shows the item's title and a grade, and on confirm hands the target id and group
 * flag to the ShareSelectCallback stored by setView. showSuccessDialog requests points, shows a
 * non-cancelable dialog, and two seconds later closes it and finishes the screen. Both dialogs
 * cast context to Activity, so this presenter needs an Activity context.
 */
package com.norveren.app.news.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.https.NewsApi;
import com.norveren.app.news.bean.SelecteShareBean;
import com.norveren.app.news.contract.ShareSelectCallback;

import java.util.List;

public class SharePresenter extends BasePresenter {

    ShareSelectCallback view;

    public SharePresenter(Context context) {
        super(context);
    }

    public void setView(ShareSelectCallback view) {
        this.view = view;
    }

    public void loadShareTargets(String userId, int flag) {
        // flag is passed through to getChatFriendGroups, and the list reaches onSharesLoaded
        // unchanged.
        api.getChatFriendGroups(userId, flag)
                .subscribe(new ApiSubscriber<List<SelecteShareBean>>(context) {
                    @Override
                    public void onSuccess(List<SelecteShareBean> bean) {
                        view.onSharesLoaded(bean);
                    }
                });
    }

    public void showSuccessDialog(WindowManager wm) {
        // The points request is sent before the dialog appears and does not wait for it; its
        // result only reaches a log line.
        addPoints("转发", "转发","15");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sharesuccess, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog takes 80% of the display width; on a 1080-pixel-wide display that is (int)
        // 864.0, so 864.
        p.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Here view is the inflated View, which shadows the callback field, so postDelayed is
        // scheduled on that View. After 2000 ms the dialog closes and the activity finishes,
        // unless context is null or the activity is already finishing.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(context!=null&&!((Activity)context).isFinishing()){
                    dialog.dismiss();
                    ((Activity)context).finish();
                }
            }
        },2000);
    }


    public void addPoints(String category, String reason, String type) {
        // Uses the NewsApi singleton instead of the inherited api, with false as ApiSubscriber's
        // progress flag.
        NewsApi.getInstance()
                .addPoints(category,reason,type)
                .subscribe(new ApiSubscriber<Object>(context, false) {
                    @Override
                    public void onSuccess(Object bean) {
                        Log.e("htp","成功");
                    }
                });
    }

    public void showShareDialog(final String targetId, ShareInfoBean.ReturnMapBean.InformationBean bean, final boolean isGroup, String grade) {
        //加载dialog布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share_inmessage, null);
        //dialog背景
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(dialogView);
        EditText etInput = (EditText) dialogView.findViewById(R.id.etInput);
        TextView tvCancel = (TextView)dialogView.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView)dialogView.findViewById(R.id.tvSure);
        TextView tvGrade = (TextView)dialogView.findViewById(R.id.tvGrade);
        TextView tvTitle = (TextView)dialogView.findViewById(R.id.tvTitle);
        tvGrade.setText(grade);
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
        tvTitle.setText("【链接】  "+bean.getTitle());
        //取消按钮
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定按钮
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Inside this listener, view is the callback field, because the layout here is
                // named dialogView. The dialog closes before the callback runs.
                view.onShareSelected(targetId, isGroup);
            }
        });

        dialog.show();
    }

}
