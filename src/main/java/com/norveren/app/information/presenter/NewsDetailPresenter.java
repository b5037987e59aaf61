/*
 * Drives the news detail screen. It sends detail, comment, like, collect, share-info and points
 * requests through NewsApi and PersonalCenterClient, and hands each successful result to the
 * NewsDetailView. It also shows the small popup, the fade and the share and dislike dialogs the
 * screen uses. Every request method except addPoints calls the view only from onSuccess. The
 * thumbs popup is the only state kept between calls: it is built on first use and then reused.
 */
package com.norveren.app.information.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.callback.NewsDetailView;
import com.norveren.app.information.https.NewsApi;
import com.norveren.app.information.model.NewsDetialModel;
import com.norveren.app.personalcenter.api.PersonalCenterClient;

import java.util.List;

public class NewsDetailPresenter extends BasePresenter {

    private NewsDetailView view;
    private PopupWindow thumbsPopup;

    public NewsDetailPresenter(Context mContext, NewsDetailView view) {
        super(mContext);
        this.view = view;
    }

    /**
     * Same request as loadDetailAfterComment. Only the view callback that receives the result differs.
     */
    public void loadNewsDetail(int pubId, int pageIndex) {
        // pageSize comes from a field rather than a parameter. It is sent with the session's user
        // id and flag.
        NewsApi.getInstance().fetchNewsDetail(
                pubId, UserSession.getInstance().getUserId(),
                pageSize, pageIndex, UserSession.getInstance().getUserFlag()
        ).subscribe(new ApiSubscriber<NewsDetialModel.ReturnMapBean>(context) {

            @Override
            public void onSuccess(NewsDetialModel.ReturnMapBean o) {
                view.showNewsDetail(o);
            }
        });
    }

    public void loadDetailAfterComment(int pubId, int  pageIndex){
        NewsApi.getInstance().fetchNewsDetail(
                pubId, UserSession.getInstance().getUserId(),
                pageSize, pageIndex, UserSession.getInstance().getUserFlag()
        ).subscribe(new ApiSubscriber<NewsDetialModel.ReturnMapBean>(context) {

            @Override
            public void onSuccess(NewsDetialModel.ReturnMapBean o) {
                view.showDetailAfterComment(o);
            }
        });
    }


    public void showThumbsUpPopup(View parentView){
        // The popup is built once and reused: later calls only rerun the fade and show the same
        // window again.
        if (thumbsPopup == null) {
            View contentView = LayoutInflater.from(parentView.getContext())
                    .inflate(R.layout.dialog_newsdetial_popupwindow, null, false);
            // The last argument makes the popup focusable. The transparent background is set
            // together with outside touch so that touching outside can close it.
            thumbsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            thumbsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            thumbsPopup.setOutsideTouchable(true);
        }



        final TextView tvThumbs = thumbsPopup.getContentView().findViewById(R.id.tvThumbs);
        //渐变（渐渐透明）。
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(2000);
        // The 2000 ms fade from full to zero opacity runs once. Its end dismisses the popup, so
        // the popup stays up for about two seconds.
        tvThumbs.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               thumbsPopup.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The y offset moves the popup up by 1.3 times the anchor height. For a 100 px anchor the
        // offset is -130, which puts the popup's top 30 px above the anchor's top.
        thumbsPopup.showAsDropDown(parentView,
                0,
                (int)(-(parentView.getHeight()*1.3)));
    }

    public void flashTextView(final TextView tvFlash){
        // The view is made visible, fades out over 2000 ms, and is set to GONE when the fade ends
        // so it no longer takes layout space.
        tvFlash.setVisibility(View.VISIBLE);
        //渐变（渐渐透明）。
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(2000);
        tvFlash.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvFlash.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showShareSuccessDialog(WindowManager manager){
        // Points are requested before the dialog is built, whatever happens to the dialog. The
        // result of that request is only logged.
        addPoints("分享","分享","13");

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_sharesuccess,null);
        final Dialog shareDialog =  new Dialog(context,  R.style.CustomDialog);
        shareDialog.setContentView(contentView);
        shareDialog.setCancelable(false);

        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // The dialog is 80% of the display width, for example 864 px on a 1080 px display.
        lp.width = (int) (display.getWidth() * 0.8);
        shareDialog.getWindow().setAttributes(lp);

        shareDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch can cancel it, so the delayed dismiss posted
        // on its content view 2000 ms later is what closes it.
        shareDialog.show();

        //2秒后消失啊
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareDialog.dismiss();
            }
        },2000);
    }

    public void showNotLikeDialog(WindowManager manager){

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_newsdetial_notlike,null);
        final Dialog notLikeDialog =  new Dialog(context,  R.style.ActionSheetDialogStyle);
        notLikeDialog.setContentView(contentView);
        notLikeDialog.setCanceledOnTouchOutside(false);

        TextView tvNotLike = contentView.findViewById(R.id.tvNotLike);
        TextView tvFinish = contentView.findViewById(R.id.tvFinish);
        // Inside the dialog, only the finish text dismisses it. Outside touches are ignored, but
        // the back key can still cancel it because setCancelable is not called.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notLikeDialog.dismiss();
            }
        });

        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = notLikeDialog.getWindow().getAttributes();
        // Full display width and bottom gravity make the dialog sit along the bottom edge as a
        // sheet.
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        notLikeDialog.getWindow().setAttributes(lp);
        notLikeDialog.setCanceledOnTouchOutside(false);
        notLikeDialog.show();
    }

    /**
     * On success the view hears onCommentLiked. The shown code makes no view call on failure.
     */
    public synchronized void likeComment(int commentId){
        NewsApi.getInstance().likeComment(commentId,
                UserSession.getInstance().getUserId()
        ).subscribe(new ApiSubscriber<Object>(context,false) {
            @Override
            public void onSuccess(Object o) {
                view.onCommentLiked();
                Log.e("http","clickLike成功");
            }
        });
    }

    public void addComment(int pubId, String content, final TextView btnSend){
        // Empty input, or input starting with a space, shows a prompt and re-enables the send
        // button. A single character such as "a" shows a length prompt and leaves the button as it
        // was. " ab" takes the first branch, because the space check comes first.
        if(TextUtils.isEmpty(content)||content.startsWith(" ")){
            ToastUtils.showToast("请先输入评论内容");
            btnSend.setEnabled(true);
            return;
        }else if(content.length()<2){
            ToastUtils.showToast("2个字以上才能评论哦");
            return ;
        }
        // The button stays disabled while the post is in flight, so extra taps do nothing. Both
        // onSuccess and onRequestEnd turn it back on.
        btnSend.setEnabled(false);
        NewsApi.getInstance().postComment(
                pubId, UserSession.getInstance().getUserId(),
                content, UserSession.getInstance().getUserFlag()
        ).subscribe(new ApiSubscriber<Object>(context,false) {
            @Override
            public void onSuccess(Object o) {
                Log.e("http","addComment成功");
                btnSend.setEnabled(true);
                view.onCommentAdded();
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                btnSend.setEnabled(true);
            }
        });
    }


    public void likeOrUnlike(int pubId, final int type){
        NewsApi.getInstance().markLikeRead(
                pubId, UserSession.getInstance().getUserId(),
                type)
                .subscribe(new ApiSubscriber<Object>(context,false) {
                    @Override
                    public void onSuccess(Object o) {
                        // The type that was sent is passed back unchanged, so the view can tell
                        // which choice succeeded.
                        view.onLikeChanged(type);
                        Log.e("http","newsLikeOrUnlike成功");
                    }


                });
    }

    /**
     * type 1 raises the like count; any other value raises the not-like count and shows a toast.
     * The sum is computed before the string join, so "12" becomes 13 and then "13". Text that does
     * not parse, such as "abc", goes to the catch, which writes "1" and shows no toast. The tag is
     * set to 1 on every path.
     */
    public void updateLikeCount(int type, TextView tvLike, TextView tvNotLike) {
        try {
            if(type == 1) {
                int likeCount = Integer.parseInt(tvLike.getText().toString());
                tvLike.setText(likeCount + 1 + "");
                tvLike.setTag(1);
            }else{
                int notLikeCount = Integer.parseInt(tvNotLike.getText().toString());
                tvNotLike.setText(notLikeCount + 1 + "");
                tvNotLike.setTag(1);
                ToastUtils.showToast("不喜欢成功");
            }
        } catch (Exception e) {
            if(type == 1) {
                tvLike.setText("1");
                tvLike.setTag(1);
            }else{
                tvNotLike.setText("1");
                tvNotLike.setTag(1);
            }
        }
    }


    /**
     * Searches the list for the comment with the same id, keeping the last match. It writes the
     * new comment at that index and returns the index.
     */
    public int replaceComment(NewsDetialModel.ReturnMapBean.CommentlistBean updateComment, List<NewsDetialModel.ReturnMapBean.CommentlistBean> commentList) {
        int updateCommentPos = 0;
        int size = commentList.size();
        for(int i=0;i<size;i++){
            if(commentList.get(i).getId() == updateComment.getId()){
                updateCommentPos = i;
            }
        }
        commentList.set(updateCommentPos,updateComment);
        return updateCommentPos;
    }

    public void loadShareInfo(String pubId){
        NewsApi.getInstance().fetchShareInfo(pubId, UserSession.getInstance().getUserId())
        .subscribe(new ApiSubscriber<ShareInfoBean.ReturnMapBean>(context) {
            @Override
            public void onSuccess(ShareInfoBean.ReturnMapBean shareInfoBean) {
                view.showShareInfo(shareInfoBean);
            }
        });
    }

    /**
     * Goes through PersonalCenterClient rather than NewsApi, passing the user id first and pubId
     * second. The view hears onCollected on success.
     */
    public void collect(String pubId){
        //关注
        PersonalCenterClient.getInstance().addCollect(
                UserSession.getInstance().getUserId(),pubId
        ).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                view.onCollected();
            }
        });
    }


    //添加积分
    public void addPoints(String category, String reason, String type) {
        // Called by showShareSuccessDialog with a fixed category, reason and type. Success is only
        // logged and the view is not told.
        NewsApi.getInstance().addPoints(category, reason, type)
                .subscribe(new ApiSubscriber<Object>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        Log.e("htp", "成功");
                    }
                });
    }



}
