/*
 * Drives the comment and reply screen: it sends reply, like, share-info and points requests
 * through NewsApi and passes results to the ShareAndReplyView. It also holds two UI helpers, a
 * fade-out for a TextView and a timed share-success dialog. User id and flag come from
 * UserSession, never from the view, and NewsApi delivers on the main thread, so the callbacks
 * touch views directly. addReply owns the enabled state of the submit button for the length of its
 * request.
 */
package com.norveren.app.information.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.callback.ShareAndReplyView;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.https.NewsApi;
import com.norveren.app.information.model.PersonReplyModel;

import java.util.List;

public class CommentPresenter extends BasePresenter {

    private ShareAndReplyView commentView;

    public CommentPresenter(Context context, ShareAndReplyView view) {
        super(context);
        commentView = view;
    }

    /**
     * pageSize is inherited from BasePresenter and the user flag is read from UserSession; the
     * view gets the reply list as it arrives.
     */
    public void loadReplies(int commentID, int pageNum){
        NewsApi.getInstance().fetchReplies(UserSession.getInstance().getUserFlag(), commentID, pageSize, pageNum)
                .subscribe(new ApiSubscriber<List<PersonReplyModel.ReplylistBean>>(context) {
                    @Override
                    public void onNext(List<PersonReplyModel.ReplylistBean> replylistBeans) {
                        commentView.showReplies(replylistBeans);
                    }
                });
    }
    // 渐隐动画，结束后隐藏
    public void fadeOutAndHide(final TextView view){
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation=new AlphaAnimation(1,0);
        animation.setRepeatCount(0);
        animation.setDuration(2000);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                //设置动画停止
                view.setVisibility(View.GONE);
            }
        });
    }
    // 添加回复
    public void addReply(int comment_id, String comment, final TextView submitButton){
        if(TextUtils.isEmpty(comment)){
            submitButton.setEnabled(true);
            ToastUtils.showToast("请先输入评论内容");
            return;
        }
        if(comment.length()<2){
            ToastUtils.showToast("2个字以上才能回复哦");
            return;
        }
        // Disabled before the request so a second tap can't send a duplicate reply; onNext and the
        // onRequestEnd hook below both enable it again.
        submitButton.setEnabled(false);
        NewsApi.getInstance().postReply(comment_id, UserSession.getInstance().getUserId(), comment, UserSession.getInstance().getUserFlag())
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object o) {
                        Log.e("http","addReplyCommentsuccess");
                        commentView.onReplyAdded();
                        submitButton.setEnabled(true);
                    }

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        submitButton.setEnabled(true);
                    }
                });
    }
    /**
     * The result is only logged, and the view is not notified of a liked reply.
     */
    public void thumbUpReply(int reply_id){
        NewsApi.getInstance().likeReply(reply_id, UserSession.getInstance().getUserId())
                .subscribe(new ApiSubscriber<Object>(context, false) {
                    @Override
                    public void onNext(Object o) {
                        Log.e("http","clickReplyThumbssuccess");
                    }
                });
    }

    /**
     * Unlike thumbUpReply, a success here tells the view through onCommentLiked.
     */
    public void likeComment(int comment_id) {
        NewsApi.getInstance().likeComment(comment_id, UserSession.getInstance().getUserId())
                .subscribe(new ApiSubscriber<Object>(context, false) {
                    @Override
                    public void onNext(Object o) {
                        Log.e("http","clickLike成功");
                        commentView.onCommentLiked();
                    }

                });
    }

    /**
     * @param infoID 资讯ID
     */
    public void loadShareInfo(String infoID) {
        // The user flag is attached inside NewsApi.fetchShareInfo; the view gets the share bean on
        // success.
        NewsApi.getInstance().fetchShareInfo(infoID, UserSession.getInstance().getUserId())
                .subscribe(new ApiSubscriber<ShareInfoBean.ReturnMapBean>(context) {
                    @Override
                    public void onNext(ShareInfoBean.ReturnMapBean shareInfoBean) {
                        commentView.showShareInfo(shareInfoBean);
                    }
                });
    }
    /**
     * The points request is fired first and runs on its own, whatever happens to the dialog. The
     * dialog can't be dismissed by the user and closes itself after 2000 ms through a delayed post
     * on its content view.
     */
    public void showShareSuccessDialog(WindowManager windowManager){
        addPoints("分享","分享", "13");
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_sharesuccess, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false); // 是否可以取消
        // 设置窗体宽度
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 80% of the display, cast down to int; for example, a 1080 px wide display
        // gives 864 px.
        lp.width = (int)(display.getWidth() * 0.80);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();

            }
        }, 2000);
    }

    /**
     * 添加积分
     */
    public void addPoints (String category,String reason, String type){
        // NewsApi adds the current user id, and the result is only logged.
        NewsApi.getInstance().addPoints(category,reason,type)
                .subscribe(new ApiSubscriber<Object>(context, false) {
                    @Override
                    public void onNext(Object o) {
                        Log.e("htp", "成功");
                    }
                });
    }
}
