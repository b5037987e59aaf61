/*
 * Lets the user pick a contact or group to share a news item with, filter that list by typing, and
 * then open a chat that carries the item. onCreate reads the item from the intent and sets up the
 * list, the text filter and a receiver for the share_success broadcast, then asks SharePresenter
 * for share targets. onSharesLoaded and onShareSelected are the ShareSelectCallback methods this
 * activity registers with the presenter through setView. A tapped row goes to
 * presenter.showShareDialog, and a later share_success broadcast makes the presenter show its
 * success dialog.
 */
package com.norveren.app.news.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.chatuidemo.ui.ChatActivity;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.news.adapter.SelectedShareAdapter;
import com.norveren.app.news.bean.SelecteShareBean;
import com.norveren.app.news.contract.ShareSelectCallback;
import com.norveren.app.news.presenter.SharePresenter;

import java.util.List;

public class SelectedShareActivity extends BaseActivity implements ShareSelectCallback {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et)
    EditText mEt;
    @Bind(R.id.lv_files)
    ListView mLvFiles;
    private SelectedShareAdapter adapter;
    private ShareInfoBean.ReturnMapBean shareBean;
    private SharePresenter presenter;
    private ShareBroadcast shareReceiver;
    /**
     * Holds the news item to share and is set only when the intent carried one. The row click and
     * onShareSelected read it when building the dialog and the chat intent.
     */
    private ShareInfoBean.ReturnMapBean.InformationBean information;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_share);
        ButterKnife.bind(this);
        mTvTitle.setText("选择");
        // The share payload travels under the extra key "id" as a serialized ReturnMapBean.
        ShareInfoBean.ReturnMapBean returnMap = (ShareInfoBean.ReturnMapBean) getIntent().getSerializableExtra("id");
        // Without a payload the method returns early, leaving adapter, presenter and receiver
        // null, so the list gets no adapter and onDestroy skips unregistering.
        if (returnMap == null || returnMap.getInformation() == null) {
            ToastUtils.showToast("找不到分享对象");
            return;
        }
        information = returnMap.getInformation();
        adapter = new SelectedShareAdapter();
        mLvFiles.setAdapter(adapter);
        mLvFiles.setTextFilterEnabled(true);
        shareReceiver = new ShareBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("share_success");
        registerReceiver(shareReceiver, intentFilter);
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input restores the full list. Any other input is passed
                // to the adapter's filter untrimmed, so leading and trailing spaces stay part of
                // the query.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mLvFiles.clearTextFilter();
                    adapter.showAllShares();
                } else {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the currently displayed, possibly filtered, shares rather than
                // the full list. A row whose type is 1 is passed as a group, and its username and
                // nick go along with the item.
                presenter.showShareDialog(adapter.getDisplayedShares().get(position).username,
                        information, adapter.getDisplayedShares().get(position).type == 1,adapter.getDisplayedShares().get(position).nick);
            }
        });

        // The presenter is created after the click listener is attached, which works because the
        // listener reads presenter only when a row is tapped, after onCreate has finished.
        presenter = new SharePresenter(this);
        presenter.setView(this);
        // Targets are requested for the current session user's id and flag, and the result is
        // handed to the adapter in onSharesLoaded.
        presenter.loadShareTargets(UserSession.getInstance().getUserId(), UserSession.getInstance().getUserFlag());
    }

    public void shareScreen() {
        presenter.showSuccessDialog(getWindowManager());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSharesLoaded(List<SelecteShareBean> shares) {
        adapter.setShares(shares);
    }

    @Override
    public void onShareSelected(String userId, boolean isGroup) {
        Intent intent = new Intent(SelectedShareActivity.this, ChatActivity.class);
        if (isGroup)
            intent.putExtra("chatType", 2);
        intent.putExtra("share", true);
        intent.putExtra("title", information.getTitle());
        intent.putExtra("imgPaths", information.getUrl());
        intent.putExtra("id", information.id);
        intent.putExtra("author", information.getAuthor());
        intent.putExtra("userId",userId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when a share object was found
        if (shareReceiver != null)
            unregisterReceiver(shareReceiver);
    }

    /**
     * Registered in onCreate for the share_success action. Each broadcast calls shareScreen, which
     * shows the presenter's success dialog using this activity's window manager.
     */
    public class ShareBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            SelectedShareActivity.this.shareScreen();
        }
    }
}
