/*
 * Shows one news article with its comment list, likes, collection and sharing. onCreate reads the
 * news id, binds the views and asks NewsDetailPresenter for page 1. The presenter answers through
 * the NewsDetailView callbacks: showNewsDetail loads the article URL into the WebView, fills the
 * header and appends comments. currentPage and totalPage are shared by two scroll listeners that
 * request further pages, by appendComments, and by onCommentAdded, which reloads from page 1.
 * Leaving through the back arrow or the back key runs finishAndReport, which returns the count of
 * added comments and may request reading points, based on the time since the first onResume and
 * how far the user scrolled.
 */
package com.norveren.app.information.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.adapter.NewsCommentAdapter;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.callback.NewsDetailView;
import com.norveren.app.information.callback.OnItemClickListener;
import com.norveren.app.information.model.NewsDetialModel;
import com.norveren.app.information.presenter.NewsDetailPresenter;
import com.norveren.app.information.utils.DragScrollView;
import com.norveren.app.information.utils.FloatingTextHelper;
import com.norveren.app.information.widget.WithEmptyViewRecycleView;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;
import com.norveren.app.personalcenter.util.DateUtil;
import com.norveren.app.personalcenter.wedget.DividerItemDecoration2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnItemClickListener for comment-row taps (registered on the adapter in initListeners)
 * and NewsDetailView for the presenter's result callbacks.
 */
public class NewsDetailActivity extends InformationBaseActivity implements OnItemClickListener, NewsDetailView {


    public static final String KEY_TITLE = "title";
    public static final String KEY_ID = "id";
    /**
     * The request code that onRequestPermissionsResult matches before it loads share info.
     */
    private static final int REQUEST_PERMISSION_SHARE = 123;
    /**
     * 15 000 ms, so a visit must last longer than 15 seconds before finishAndReport requests
     * reading points.
     */
    private final long readThresholdMillis = 1000 * 15;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.etWriteComment)
    EditText mEtWriteComment;
    @Bind(R.id.ivComment)
    ImageView mIvComment;
    @Bind(R.id.ivCollection)
    ImageView mIvCollection;
    @Bind(R.id.ivShare)
    ImageView mIvShare;
    @Bind(R.id.rvComment)
    WithEmptyViewRecycleView mRvComment;
    @Bind(R.id.emptyView)
    View emptyView;
    @Bind(R.id.wvDetail)
    WebView wvDetail;
    @Bind(R.id.svNewsDetail)
    DragScrollView svNewsDetail;
    @Bind(R.id.ivNotLike)
    ImageView ivNotLike;
    @Bind(R.id.ivLike)
    ImageView ivLike;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.tvRelease)
    TextView tvRelease;
    @Bind(R.id.tvLikeNum)
    TextView tvLikeNum;
    @Bind(R.id.tvUnlikeNum)
    TextView tvUnlikeNum;
    /**
     * The article headline from showNewsDetail. mTvTitle is the page title and is set to fixed
     * text in initViews.
     */
    @Bind(R.id.tvNewTitle)
    TextView tvTitle;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvLook)
    TextView tvLook;
    @Bind(R.id.llTitle)
    LinearLayout llTitle;
    @Bind(R.id.pbProgress)
    ProgressBar pbProgress;
    @Bind(R.id.llLoadLayout)
    LinearLayout llLoadLayout;
    private NewsDetailPresenter presenter;
    /**
     * The list is handed to NewsCommentAdapter, and every change to it here is followed by an
     * adapter notification. Row positions from the adapter index into this list.
     */
    private List<NewsDetialModel.ReturnMapBean.CommentlistBean> commentList = new ArrayList<>();
    private NewsCommentAdapter commentAdapter;
    /**
     * Pages are numbered from 1. Another page is requested only while currentPage is below
     * totalPage, which appendComments takes from each response.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private int newsId = 0;
    /**
     * Written by onScrolled and read by onScrollStateChanged to detect that the last adapter row
     * is on screen.
     */
    private int lastVisiblePosition;
    /**
     * The row opened in the reply screen, kept so onActivityResult can replace that row. It stays
     * -1 until a row is tapped.
     */
    private int replyPosition = -1;
    /**
     * Counts comments posted during this visit. finishAndReport returns it under the "listbean"
     * extra.
     */
    private int changedCount = 0;
    /**
     * Stays 0 until the first onResume sets it.
     */
    private long startTime;
    /**
     * Once set to true it is never reset, so scrolling back up later still counts as having read
     * the article.
     */
    private boolean hasScrolledPastContent = false;
    boolean isCollected=false;
    private long pendingTimestamp = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // The order matters: initData binds the views and creates the presenter, which initViews
        // and initListeners depend on. The first load runs last, so its callbacks find the adapter
        // and the listeners in place.
        initData();
        initViews();
        initListeners();
        presenter.loadNewsDetail(newsId, currentPage);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the bundle has no KEY_ID the id falls back to 0, and that 0 is what gets
            // requested.
            newsId = intent.getBundleExtra("key_bundle_intent").getInt(KEY_ID, 0);
        }
        // All @Bind fields stay null until this call, so it must run before initViews touches any
        // of them.
        ButterKnife.bind(this);
        presenter = new NewsDetailPresenter(this, this);
    }

    private void initViews() {
        mTvTitle.setText("资讯详情");
        mRvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvComment.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, true));
        mRvComment.setEmptyView(emptyView);
        commentAdapter = new NewsCommentAdapter(commentList, this);
        mRvComment.setAdapter(commentAdapter);
        mEtWriteComment.clearFocus();
        // With nested scrolling off, the list moves together with svNewsDetail. That is why the
        // bottom check on svNewsDetail also drives paging.
        mRvComment.setNestedScrollingEnabled(false);
        tvTitle.getPaint().setFakeBoldText(true);
        WebSettings webSettings = wvDetail.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every article load go to the network instead of using the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);//设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件

    }

    private void initListeners() {
        commentAdapter.setCommentActionListener(this);
        mRvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("http", "onScrolled" + newState);
                // Fires when scrolling stops with the last adapter row visible. For example, with
                // 10 rows and lastVisiblePosition 9, the check 9 + 1 == 10 passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == commentAdapter.getItemCount()) {
                    // On the last page nothing more is requested and currentPage is left
                    // unchanged.
                    if (totalPage <= currentPage) {

                        return;
                    }
                    currentPage++;
                    presenter.loadNewsDetail(newsId, currentPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findLastVisibleItemPosition returns -1 when no row is visible, so an empty list
                // never meets the end check.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                Log.e("http", "onScrolled" + lastVisiblePosition);
            }
        });
        svNewsDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!hasScrolledPastContent) {
                    // The flag is set once the bottom of the article area is on screen. For
                    // example, with windowH 1920 and totalH 3000 it is set at scrollY 1080 or
                    // more. Content no taller than the window never sets it here; finishAndReport
                    // covers that case through the WebView height.
                    int windowH = getWindowManager().getDefaultDisplay().getHeight();
                    int totalH = tvTitle.getHeight() + llTitle.getHeight() + wvDetail.getHeight();
                    if (totalH > windowH && scrollY >= totalH - windowH) {
                        hasScrolledPastContent = true;
                    }
                }

                // scrollY equals the child height minus the viewport height only at the very
                // bottom. For example, a 5000 px child in a 1800 px view is at the bottom at 3200.
                // The page number is incremented before the call, so the request asks for the next
                // page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (currentPage >= totalPage) {
                        return;
                    }
                    presenter.loadNewsDetail(newsId, ++currentPage);
                }
            }
        });
        mEtWriteComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // While the input has focus, the like, collect and share bar is swapped for the
                // send button; losing focus swaps them back.
                if (hasFocus) {
                    llBottom.setVisibility(View.GONE);
                    tvRelease.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    tvRelease.setVisibility(View.GONE);
                }
            }
        });
        mEtWriteComment.addTextChangedListener(new DoubleByteTextWatcher() {
            // Holds the last accepted text, so input that is rejected can be rolled back.
            String lastText = "";

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String string = s.toString();
                // Empty text is always accepted. When the new text has characters that
                // StringUtils.containsIllegalChars rejects, the previous text is restored and the
                // cursor is moved to its end. The restored text triggers this method again, passes
                // the check and is stored again unchanged.
                if (!TextUtils.isEmpty(string) && StringUtils.containsIllegalChars(string)) {
                    mEtWriteComment.setText(lastText);
                    mEtWriteComment.setSelection(lastText.length());
                } else {
                    lastText = string;
                }
            }
        });
        mRvComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list while typing closes the keyboard and drops focus. Both paths
                // return false, so the touch still reaches the list and it can scroll.
                if (isCommentInputFocused()) {
                    hideKeyboard(mRvComment);
                    mEtWriteComment.clearFocus();
                    return false;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.ivComment, R.id.ivCollection, R.id.ivShare, R.id.ivNotLike, R.id.tvRelease, R.id.ivLike, R.id.ivShareRightUp})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // finishAndReport sets the result before finish, so the caller receives it.
                finishAndReport();
                finish();
                break;
            case R.id.ivComment:
                //定位评论区
                int screenH = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
                LinearLayout llLikeAndShare = findViewById(R.id.llLikeAndShare);
                int totalH = wvDetail.getHeight() + llTitle.getHeight() + llLikeAndShare.getHeight();
                svNewsDetail.scrollTo(0, Math.abs(totalH - screenH / 2));
                break;
            case R.id.ivLike:
                // A tap while the comment input has focus only closes the keyboard, so no like is
                // sent.
                if (isCommentInputFocused()) {
                    hideKeyboard(tvRelease);
                    mEtWriteComment.clearFocus();
                    return;
                }
                // Type 1 is a like and 0 a dislike. The displayed counts are updated later in
                // onLikeChanged, once the presenter reports back.
                presenter.likeOrUnlike(newsId, 1);
                showFloatingText(ivLike);
                break;
            case R.id.ivNotLike:
                if (isCommentInputFocused()) {
                    hideKeyboard(tvRelease);
                    mEtWriteComment.clearFocus();
                    return;
                }
                presenter.likeOrUnlike(newsId, 0);
                break;
            case R.id.ivCollection:
                // isCollected comes from the server's isCollect flag or a successful onCollected,
                // so a collected article is not sent again.
                if (isCollected) {
                    ToastUtils.showToast("文章已经收藏");
                    return;
                }
                presenter.collect(newsId + "");
                break;
            case R.id.ivShare:
                // From API 23 on, sharing first asks for storage permission, and the share info is
                // loaded in onRequestPermissionsResult once it is granted. ivShareRightUp loads
                // share info without that step.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    requestStoragePermission();
                    break;
                }
                presenter.loadShareInfo(newsId + "");
                break;
            case R.id.ivShareRightUp:
                presenter.loadShareInfo(newsId + "");
                break;
            case R.id.tvRelease:
                presenter.addComment(newsId, mEtWriteComment.getText().toString(), tvRelease);
                break;
        }
    }

    private boolean isCommentInputFocused() {
        return mEtWriteComment.isFocused();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void showNewsDetail(NewsDetialModel.ReturnMapBean returnMapBean) {
        // A response without a comment list is ignored completely, including the article URL.
        if (commentAdapter == null || returnMapBean == null || returnMapBean.getCommentlist() == null) {
            return;
        }
        String url = returnMapBean.getUrl();
        wvDetail.loadUrl(url);
        int resource;
        if (returnMapBean.getIsCollect() == 1) {
            resource = R.mipmap.colectioned_bottom;
        } else {
            resource = R.mipmap.collection_bottom;
        }
        mIvCollection.setImageResource(resource);
        // An isCollect value of 1 means collected. Any other value shows the uncollected icon and
        // allows collecting.
        isCollected = returnMapBean.getIsCollect() == 1;
        // The article URL is kept in the tag so shouldOverrideUrlLoading can reload it.
        wvDetail.setTag(url);
        NewsDetialModel.ReturnMapBean.IsLike isLike = returnMapBean.getIsLike();
        if (isLike != null) {
            try {
                // The create time is expected as "yyyy-MM-dd HH:mm:ss". Any exception while
                // parsing or formatting falls back to formatDate on the raw string.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                tvTime.setText(DateUtil.formatTime(format.parse(isLike.getCreate_time())));
            } catch (Exception e) {
                tvTime.setText(formatDate(isLike.getCreate_time()));
            }
            tvLook.setText(formatCount(isLike.getBrowsenum()));
            tvLikeNum.setText(formatCount(isLike.getLikenum()));
            tvTitle.setText(isLike.getTitle());
            tvType.setText(isLike.getAuthor());
        }
        WebSettings webSettings = wvDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The object name "imagelistner" must match the name the script in injectImageClickJs
        // calls.
        wvDetail.addJavascriptInterface(new ImageListener(this), "imagelistner");
        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any navigation inside the page loads the stored article URL again, and returning
                // true stops the WebView from following the link itself.
                view.loadUrl((String) view.getTag());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                // The script is injected after the page finishes, so the img elements it attaches
                // to already exist.
                injectImageClickJs();
                // Measuring with UNSPECIFIED specs lets the WebView take the full height of its
                // content.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                wvDetail.measure(w, h);
            }
        });
        wvDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbProgress.setProgress(newProgress);//设置进度值
                // When loading reaches 100, the progress bar is replaced by llLoadLayout.
                if (newProgress >= 100) {
                    pbProgress.setVisibility(View.GONE);//加载完网页进度条消失
                    llLoadLayout.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        appendComments(returnMapBean);
    }

    @Override
    public void onCommentAdded() {
        // Resets to page 1 and empties the list, so the reload after posting replaces the comments
        // instead of appending duplicates.
        changedCount++;
        currentPage = 1;
        commentList.clear();
        //刷新评论列表
        presenter.loadDetailAfterComment(newsId, currentPage);
    }

    @Override
    public void onLikeChanged(int type) {
        presenter.updateLikeCount(type, tvLikeNum, tvUnlikeNum);
    }

    @Override
    public void showDetailAfterComment(NewsDetialModel.ReturnMapBean returnMapBean) {
        // The input is cleared and the keyboard hidden before the response is checked, so this
        // happens even when the response carries no comments.
        mEtWriteComment.setText("");
        mEtWriteComment.clearFocus();
        hideKeyboard(mEtWriteComment);
        if (commentAdapter == null || returnMapBean == null || returnMapBean.getCommentlist() == null) {
            return;
        }
        appendComments(returnMapBean);
    }

    @Override
    public void showShareInfo(ShareInfoBean.ReturnMapBean returnMapBean) {
        // Sets the share payload's id to the current news id before the board is shown.
        returnMapBean.getInformation().id = newsId + "";
        showShareBoard(shareListener, returnMapBean);
    }

    /**
     * Only a completed share (onResult) shows the success dialog. An error shows the throwable's
     * message as a toast, and start and cancel are only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("http", share_media.getName() + "onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("http", share_media.getName() + "onResult");
            presenter.showShareSuccessDialog(getWindowManager());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("http", String.valueOf(throwable.getMessage()));
            Log.e("http", share_media.getName());
            ToastUtils.showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("http", share_media.getName() + "onCancel");
        }
    };


    @Override
    public void onCollected() {
        showToast("收藏成功");
        mIvCollection.setImageResource(R.mipmap.colectioned_bottom);
        isCollected=true;
    }

    @Override
    public void onItemClickedWithText(View view, int position, TextView textView) {
        NewsDetialModel.ReturnMapBean.CommentlistBean commentlistBean = commentList.get(position);
        // A tap while the comment input has focus only closes the keyboard and redraws the row, so
        // no like is sent.
        if (isCommentInputFocused()) {
            hideKeyboard(view);
            mEtWriteComment.clearFocus();
            commentAdapter.notifyItemChanged(position);
            return;
        }
        FloatingTextHelper floatingTextView = new FloatingTextHelper.Builder(this)
                .setTextColor(Color.RED)
                .setTextSize(100)
                .setText("+1")
                .build();
        floatingTextView.show();
        floatingTextView.attachTo(view);
        // The count is bumped locally before presenter.likeComment, so the row shows +1 without
        // waiting for the server.
        commentlistBean.setLikenum(commentlistBean.getLikenum() + 1);
        commentlistBean.setZan(true);
        // The row is marked as liked locally as well, so the adapter can draw the liked state on
        // its next redraw.
        commentlistBean.setLikecomment(1);
        presenter.likeComment(commentlistBean.getId());
        if (view instanceof TextView) {
            ((RadioButton) view).setText(formatCount(commentlistBean.getLikenum()));
        }
    }

    @Override
    public void onItemClicked(View v, int position) {
        NewsDetialModel.ReturnMapBean.CommentlistBean commentlistBean = commentList.get(position);
        Bundle bundle = new Bundle();
        // Remembers the row so onActivityResult can put the updated comment back at that position.
        replyPosition = position;
        bundle.putParcelable("key_commentbean", commentlistBean);
        bundle.putInt("key_id", newsId);
        // The reply screen receives the tapped comment and the news id.
        startActivityForResultWithBundle(PersonReplyListActivity.class, bundle);
    }

    @Override
    public void onCommentLiked() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission counts as granted only when no entry in grantResults is denied. An empty
        // array leaves granted true.
        if (requestCode == REQUEST_PERMISSION_SHARE) {
            boolean granted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                presenter.loadShareInfo(newsId + "");
            } else {
                showToast("权限获取失败，无法分享");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI so it can handle share results returned through activity
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A returned comment replaces the row at replyPosition, and only that row is redrawn.
        if (data != null && requestCode == 123 && resultCode == RESULT_OK) {

            NewsDetialModel.ReturnMapBean.CommentlistBean bean = data.getParcelableExtra("key_commentbean");
            if (bean != null) {
                commentList.set(replyPosition, bean);
                commentAdapter.notifyItemChanged(replyPosition);
            }
        }
    }

    private void appendComments(NewsDetialModel.ReturnMapBean returnMapBean) {
        // The adapter footer gets one state on the last page and another while more pages remain.
        // For example, totalPage 3 and currentPage 3 selects the last-page state.
        totalPage = returnMapBean.getTotalPage();
        if (totalPage <= currentPage) {
            commentAdapter.setFooterState(1004);
        } else {
            commentAdapter.setFooterState(1001);
        }
        // The new comments are appended. Callers that want a fresh list clear it first, as
        // onCommentAdded does.
        commentList.addAll(returnMapBean.getCommentlist());
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false with a toast when exactly one of the two count views carries a tag, and true
     * when both or neither do.
     */
    private boolean canLikeOrDislike() {
        if (tvLikeNum.getTag() == null && tvUnlikeNum.getTag() != null) {
            showToast("您已经踩过啦");
            return false;
        }
        if (tvUnlikeNum.getTag() == null && tvLikeNum.getTag() != null) {
            showToast("您已经赞过啦");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is process-wide, so this removes the cookies of every WebView in the app,
        // not only this page's.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync(); //立即同步
        // The clients are detached and JavaScript is turned off before destroy, so no callbacks
        // reach this activity during teardown.
        wvDetail.setWebChromeClient(null);
        wvDetail.setWebViewClient(null);
        wvDetail.getSettings().setJavaScriptEnabled(false);
        wvDetail.clearCache(true);
        wvDetail.destroy();
        //释放webview资源
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is reported, and then super handles the key and closes the activity as
            // usual.
            finishAndReport();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAndReport() {
        // commentList is set at declaration and never reassigned, so the result is always set.
        if (commentList != null) {
            Log.e("http", "setresult");
            Intent intent = new Intent();
            intent.putExtra("listbean", changedCount);
            setResult(RESULT_OK, intent);
        }
        long stayTime = (System.currentTimeMillis() - startTime);
        int screenH = getWindowManager().getDefaultDisplay().getHeight();
        // Points need a stay longer than 15 s plus either scrolling past the article or a short
        // article. For example, 20 000 ms with a 1200 px WebView on a 1920 px screen qualifies
        // without scrolling. A WebView height of 0 means not yet laid out and does not count as
        // short.
        if ((stayTime > readThresholdMillis && hasScrolledPastContent) ||
                (stayTime > readThresholdMillis && wvDetail.getHeight() > 0 && wvDetail.getHeight() < screenH)) {
            presenter.addPoints("阅读资讯", "阅读资讯", "11");
        }
    }


    private String formatCount(long count) {
        // Counts below 10 000 are shown as is. For example, 12 345 becomes "1.2万" and 150 000 000
        // becomes "1.5亿". The "#.0" pattern always keeps one decimal place.
        if (count < 10000) {
            return count + "";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            if (count < 100000000) {
                return decimalFormat.format((double) count / 10000d) + "万";
            } else {
                return decimalFormat.format((double) count / 100000000d) + "亿";
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first onResume records the start, so the stay counts from first display,
        // including any time the app spent in the background.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
    }

    // 注入js函数监听  (点击图片直接查看图片)
    private void injectImageClickJs() {
        // Attaches a handler to each img present at injection time, passing the image's src to the
        // Java object registered as "imagelistner".
        wvDetail.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }


    /**
     * The object exposed to page scripts. openImage receives the tapped image's src and only logs
     * it.
     */
    public class ImageListener {

        private Context context;

        public ImageListener(Context context) {
            this.context = context;
        }

        public void openImage(String url) {
            Log.e("http", url);
        }
    }


}
