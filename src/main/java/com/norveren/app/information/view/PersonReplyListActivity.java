/*
 * Shows one comment above its paged replies and lets the user like the comment, like a reply, post
 * a reply and share. onCreate reads the comment from the launching intent's bundle, binds the
 * views, fills the header and asks CommentPresenter for page 1. The overridden callbacks
 * (showReplies, onCommentLiked, onReplyAdded, showShareInfo) update the screen and commentBean.
 * pageNo and totalPages decide when scrolling fetches another page. When the user leaves with
 * back, the edited commentBean is returned to the caller as the activity result.
 */
package com.norveren.app.information.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.adapter.PersonReplyAdapter;
import com.norveren.app.information.callback.OnTextClickListener;
import com.norveren.app.information.callback.ShareAndReplyView;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.presenter.CommentPresenter;
import com.norveren.app.information.model.NewsDetialModel;
import com.norveren.app.information.model.PersonReplyModel;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PersonReplyListActivity extends InformationBaseActivity implements ShareAndReplyView, OnTextClickListener {

    /**
     * The same key is used to read the comment from the incoming bundle and to put it back into
     * the result intent in returnResult.
     */
    public static final String KEY_COMMENTBEAN = "key_commentbean";
    public static final String KEY_ID = "key_id";
    @Bind(R.id.rvComment)
    WithEmptyViewRecycleView mRvComment;
    @Bind(R.id.tvUserName)
    TextView mTvUserName;
    @Bind(R.id.tvContent)
    TextView mTvContent;
    @Bind(R.id.tvTimeView)
    TextView mTvTimeView;
    @Bind(R.id.rbThumbs)
    RadioButton mRbThumbs;
    @Bind(R.id.ivUserImg)
    CircleImageView mIvUserImg;
    @Bind(R.id.llThumbsAndshare)
    LinearLayout mLlThumbsAndshare;
    @Bind(R.id.tvRelease)
    TextView mTvRelease;
    @Bind(R.id.etComment)
    EditText mEtComment;
    /**
     * The comment being shown. Its like and reply counts are changed in place, and returnResult
     * hands this object back to the caller.
     */
    private NewsDetialModel.ReturnMapBean.CommentlistBean commentBean;
    private LinearLayoutManager layoutManager;
    private List<PersonReplyModel.ReplylistBean> replyList;
    private PersonReplyAdapter replyAdapter;
    private CommentPresenter presenter;
    @Bind(R.id.rvTopLayou)
    RelativeLayout rvTopLayou;

    /**
     * pageNo is the most recently requested page and starts at 1; totalPages is recomputed from
     * each batch in showReplies; lastVisiblePosition is refreshed by onScrolled.
     */
    private int pageNo = 1;
    private int totalPages = 1;
    private int lastVisiblePosition;

    @Bind(R.id.tvCommentThumbs)
    RadioButton tvCommentThumbs;
    @Bind(R.id.emptyView)
    TextView emptyView;
    private View rootView;
    @Bind(R.id.tvReply)
    TextView tvReply;
    @Bind(R.id.tvThumbs)
    TextView tvThumbs;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Read from the bundle with a default of 0 and used only for the share request. Replies and
     * likes use commentBean.getId() instead.
     */
    private int commentId;

    /**
     * initData already calls finish when no comment arrived; returning here skips initView, which
     * would dereference commentBean.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_reply_list);

        initData();
        if (commentBean == null) {
            return;
        }
        initView();
        initListeners();
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("key_bundle_intent");
        commentBean = bundle.getParcelable(KEY_COMMENTBEAN);
        commentId = bundle.getInt(KEY_ID, 0);
        if (commentBean == null) {
            finish();
        }
    }

    /**
     * ButterKnife.bind has to come first, because every bound field used below is null until it
     * runs.
     */
    private void initView() {
        ButterKnife.bind(this);
        mTvUserName.setText(commentBean.getName());
        mRbThumbs.setChecked(commentBean.isZan());
        tvCommentThumbs.setChecked(commentBean.isZan());
        mRbThumbs.setText(formatCount(commentBean.getLikenum()));
        tvCommentThumbs.setText(formatCount(commentBean.getLikenum()));
        mTvUserName.setText(commentBean.getName());
        tvReply.setText(formatCount(commentBean.getReplynum()));
        tvTitle.setText(formatCount(commentBean.getReplynum()) + "条回复");
        mTvContent.setText(commentBean.getComment());
        // comment_time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MM/dd HH:mm", dropping the
        // year and seconds. Any failure, including a null time, is caught, and the raw string is
        // shown instead.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd HH:mm");
            mTvTimeView.setText(sdf2.format(sdf.parse(commentBean.getComment_time())));
        } catch (Exception e) {
            mTvTimeView.setText(commentBean.getComment_time());
        }
        ImageLoader.loadImage(commentBean.getAvatar(), mIvUserImg);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvComment.setLayoutManager(layoutManager);
        mRvComment.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, true));

        replyList = new ArrayList<>();
        replyAdapter = new PersonReplyAdapter(replyList, this);

        mRvComment.setEmptyView(emptyView);
        mRvComment.setAdapter(replyAdapter);
        presenter = new CommentPresenter(this, this);
        // Requests the first page; the replies come back through showReplies, which appends them
        // to replyList.
        presenter.loadReplies(commentBean.getId(), pageNo);
        mEtComment.clearFocus();//清理焦点
    }

    private void initListeners() {
        replyAdapter.setReplyClickListener(this);
        // While the input has focus, the like/share row is swapped for the send button; losing
        // focus swaps them back.
        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlThumbsAndshare.setVisibility(View.GONE);
                    mTvRelease.setVisibility(View.VISIBLE);
                } else {
                    mLlThumbsAndshare.setVisibility(View.VISIBLE);
                    mTvRelease.setVisibility(View.GONE);
                }
            }
        });

        // Touching the list or the top header hides the keyboard and clears focus, which makes the
        // focus listener restore the like/share row.
        hideKeyboardOnTouch(mRvComment, rvTopLayou);
        mRvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("http", replyAdapter.getItemCount() + "---" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page is requested only when scrolling stops with the last adapter
                    // item in view, and never once pageNo has reached totalPages.
                    if (lastVisiblePosition + 1 >= replyAdapter.getItemCount()) {
                        Log.e("http", "zhaoliu");
                        if (pageNo >= totalPages) {
                            return;
                        }
                        // pageNo is incremented before the request so that showReplies sizes
                        // totalPages against the page just fetched. For example, page 1 returns 10
                        // replies and totalPages becomes 2; scrolling to the end requests page 2;
                        // if page 2 returns 4 replies, totalPages stays 2 and no further requests
                        // are made.
                        presenter.loadReplies(commentBean.getId(), ++pageNo);
                    }
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated only during scroll motion; onScrollStateChanged uses whatever value was
                // stored last.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                Log.e("http", lastVisiblePosition + "");
            }
        });

        mEtComment.addTextChangedListener(new DoubleByteTextWatcher() {

            // Holds the last accepted text. It starts empty, so a first rejected input clears the
            // field.
            private String previousText = "";

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                // Rejected input is reverted to the last accepted text
                if (TextUtils.isEmpty(text) || !StringUtils.containsIllegalChars(text)) {
                    previousText = text;
                } else {
                    mEtComment.setText(previousText);
                    // The reverted text passed the check when it was stored, so the
                    // afterTextChanged call that setText triggers accepts it and the loop stops.
                    // Moving the selection puts the cursor at the end of the restored text.
                    mEtComment.setSelection(previousText.length());
                }
            }
        });
    }

    /**
     * Returning false lets the touch continue to the view, so the list still scrolls and receives
     * clicks.
     */
    protected void hideKeyboardOnTouch(View... views) {
        for (int i = 0; i < views.length; i++)
            views[i].setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(v);
                    mEtComment.clearFocus();
                    return false;
                }
            });
    }

    /**
     * A full page of 10 means another page may follow, so totalPages is one past pageNo; a shorter
     * page is the last. The reply count shown is the comment's total, or the replies loaded when
     * they are more. The batch is appended, not substituted.
     */
    @Override public void showReplies(List<PersonReplyModel.ReplylistBean> list) {
        if (replyAdapter == null || list == null) {
            return;
        }
        // For example, at pageNo 3 a batch of 10 gives totalPages 4 and load state 1001, while a
        // batch of 7 gives totalPages 3 and load state 1004.
        totalPages = list.size() < 10 ? pageNo : pageNo + 1;
        if (pageNo >= totalPages) {
            replyAdapter.setLoadMoreState(1004);
        } else {
            replyAdapter.setLoadMoreState(1001);
        }
        // The count is taken before the append. For example, with replynum 5, 12 replies already
        // loaded and a batch of 3, the result is max(5, 15) = 15.
        commentBean.setReplynum(Math.max(commentBean.getReplynum(), replyList.size() + list.size()));
        tvTitle.setText(commentBean.getReplynum() + "条回复");
        tvReply.setText(formatCount(commentBean.getReplynum()));
        replyList.addAll(list);
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * Both like controls show the same state, so every change sets the checked flag and the
     * formatted count on both of them.
     */
    @Override public void onCommentLiked() {
        tvCommentThumbs.setChecked(true);
        mRbThumbs.setChecked(true);
        commentBean.setZan(true);
        commentBean.setLikecomment(1);
        commentBean.setLikenum(commentBean.getLikenum() + 1);
        mRbThumbs.setText(formatCount(commentBean.getLikenum()));
        tvCommentThumbs.setText(formatCount(commentBean.getLikenum()));
    }

    /**
     * A reply was posted: counts it, resets paging to the first page, empties the input and the
     * list, then reloads. The list is redrawn when the reloaded replies arrive in showReplies.
     */
    @Override public void onReplyAdded() {
        commentBean.setReplynum(commentBean.getReplynum() + 1);
        pageNo = 1;
        totalPages = 1;
        //清空评论内容
        mEtComment.setText("");
        mEtComment.clearFocus();
        // Clearing the list before reloading means page 1 is appended to an empty list in
        // showReplies instead of after the replies already shown.
        replyList.clear();
        presenter.loadReplies(commentBean.getId(), pageNo);
    }

    @Override public void showShareInfo(ShareInfoBean.ReturnMapBean bean) {
        showShareBoard(shareListener, bean);
    }

    /**
     * The reply's like count and flag are changed locally before the server request. The adapter
     * refresh is posted on the clicked view with a 5 ms delay rather than run immediately.
     */
    @Override public void onTextClicked(View textView, TextView view, int position) {
        PersonReplyModel.ReplylistBean replylistBean = replyList.get(position);
        showFloatingText(textView);
        replylistBean.setLikenum(replylistBean.getLikenum() + 1);
        replylistBean.setLikereply(1);
        presenter.thumbUpReply(replylistBean.getId());
        textView.postDelayed(new Runnable() {
            @Override public void run() {
                replyAdapter.notifyDataSetChanged();
            }
        }, 5);
    }

    /**
     * Both like controls send the same like request; they become checked only when onCommentLiked
     * runs. Share uses commentId as a string, and release sends the current input text along with
     * the button.
     */
    @OnClick({ R.id.ivBack, R.id.ivShare, R.id.tvRelease, R.id.rbThumbs, R.id.tvCommentThumbs }) void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivBack:
            returnResult();
            finish();
            break;
        case R.id.ivShare:
            presenter.loadShareInfo(commentId + "");
            break;
        case R.id.rbThumbs:
            presenter.likeComment(commentBean.getId());
            showFloatingText(mRbThumbs);
            break;
        case R.id.tvCommentThumbs:
            presenter.likeComment(commentBean.getId());
            showFloatingText(tvCommentThumbs);
            break;
        case R.id.tvRelease:
            presenter.addReply(commentBean.getId(), mEtComment.getText().toString(), mTvRelease);
            break;
        default:
            break;
        }
    }

    /**
     * Puts the edited commentBean into the result, so the caller receives the updated like and
     * reply counts.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra(KEY_COMMENTBEAN, commentBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The result is set before the key is handed to the superclass, so it is in place when the
     * activity closes.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A successful share asks the presenter to show its success dialog, and an error shows the
     * throwable's message as a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA share_media) {
            Log.e("http", share_media.getName() + "onStart");
        }

        @Override public void onResult(SHARE_MEDIA share_media) {
            Log.e("http", share_media.getName() + "onResult");
            presenter.showShareSuccessDialog(getWindowManager());
        }

        @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("http", String.valueOf(throwable.getMessage()));
            Log.e("http", share_media.getName());
            ToastUtils.showToast(throwable.getMessage());
        }

        @Override public void onCancel(SHARE_MEDIA share_media) {
            Log.e("http", share_media.getName() + "onCancel");
        }
    };

    /**
     * UMShareAPI needs activity results passed to it so that share flows opened from this screen
     * can complete and reach shareListener.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 数值小于10000直接显示，小于1亿以万为单位，否则以亿为单位，保留一位小数
     */
    public String formatCount(long originCount) {
        if (originCount < 10000) {
            return "" + originCount;
        }
        // "#.0" always keeps one decimal place, so 10000 gives "1.0万", 12345 gives "1.2万" and
        // 150000000 gives "1.5亿"; values below 10000 such as 9999 are returned unchanged.
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (originCount < 100000000) {
            return decimalFormat.format((double) originCount / 10000) + "万";
        }

        return decimalFormat.format((double) originCount / 100000000) + "亿";
    }
}
