/*
 * Runs the settings screen. onCreate sets the layout, binds views, builds an UpdatePresenter and
 * fills the version label, message switch and cache size before attaching listeners. Taps go
 * through one onClick switch that either calls the presenter or opens another screen. The
 * presenter answers through the view callbacks, and those callbacks post their view updates to the
 * UI thread. Logout signs out of the chat service first and clears the session only when that
 * succeeds.
 */
package com.norveren.app.personalcenter.view;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.common.util.PrefsUtils;
import com.norveren.app.common.util.UiUtils;
import com.norveren.app.common.widget.LoadingDialog;
import com.norveren.app.information.database.SearchNewsDbHelper;
import com.norveren.app.personalcenter.contract.VersionCheckView;
import com.norveren.app.personalcenter.presenter.UpdatePresenter;
import com.norveren.app.personalcenter.model.CheckVersionBean;

/**
 * Settings screen for the message switch, version check, cache size and clearing, the password
 * entry and logout. It is the presenter's VersionCheckView, so results arrive through showVersion,
 * onCacheSizeLoaded and onClearCacheConfirmed.
 */
public class SystemSettingActivity extends PersonalCenterBaseActivity implements VersionCheckView{
    @Bind(R.id.cbMessage)
    CheckBox cbMessage;

    @Bind(R.id.tvVersion)
    TextView tvVersion;

    @Bind(R.id.tvCache)
    TextView tvCache;
    @Bind(R.id.llPassword)
    LinearLayout llPassword;
    /**
     * Created in initData and used by every click and callback, so it must exist before any view
     * event arrives.
     */
    private UpdatePresenter presenter;
    /**
     * Installed version code, read once at creation; showVersion compares the server's number
     * against it.
     */
    private int versionCode;

    /**
     * 消息接收
     */
    public static final String MESSAGE_SWITCH_KEY = "key_isopen_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        // initData must run first. It binds cbMessage, and it calls setChecked before the listener
        // exists, so the initial state is not written back to prefs.
        initData();
        initListeners();
    }

    private void initListeners() {
        bindBackButton(R.id.ivBack);
        //消息接收
        cbMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is persisted at once under MESSAGE_SWITCH_KEY.
                PrefsUtils.putBoolean(MESSAGE_SWITCH_KEY, isChecked);
            }
        });
    }

    private void initData() {
        // Binding needs the layout set by setContentView just before, or the required lookups
        // fail.
        ButterKnife.bind(this);
        presenter = new UpdatePresenter(this, this);
        versionCode = presenter.getVersionCode(this);
        tvVersion.setText(presenter.getVersionName(this)+"版");
        // A missing key counts as on, so a fresh install shows the switch checked.
        boolean isMessageOpen = PrefsUtils.getBooleanOrDefault(MESSAGE_SWITCH_KEY, true);
        cbMessage.setChecked(isMessageOpen);
        // the cache size is delivered through onCacheSizeLoaded
        presenter.loadCacheSize(0);
        // Assumes the session has a user. Accounts whose flag is 1 never see the password row.
        if(UserSession.getInstance().getUser().flag == 1){
            llPassword.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_out,R.id.llCheckVersion, R.id.llAboutOur, R.id.llAdvice,R.id.llClearCache,R.id.llPassword})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCheckVersion:
                // Returns before checkVersion while a download is running, so no second check
                // starts during it.
                if (presenter.isDownloading()) {
                    showToast("正在下载...");
                    return;
                }
                //检查版本
                presenter.checkVersion();
                break;
            case R.id.llAboutOur:
                startActivityByClass(AboutOurActivity.class);
                break;
            case R.id.llAdvice:
                startActivityByClass(FeedBackActivity.class);
                break;
            case R.id.bt_out:
                //清除数据
                logout();
                break;
            case R.id.llClearCache:
                // Only opens the confirmation dialog; clearing happens later through
                // onClearCacheConfirmed.
                presenter.showDeleteCacheDialog(this);
                break;
            case R.id.llPassword:
                startActivityByClass(UpdatePasswordForPhoneActivity.class);
                break;
        }
    }

    /**
     * 注销用户账户
     */
    void logout() {
        String message = getResources().getString(R.string.Are_logged_out);
        final LoadingDialog dialog = new LoadingDialog(SystemSettingActivity.this, message);
        // Touching outside can't close the progress dialog while the chat logout is pending; only
        // the callbacks dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //退出环信的IM资料
        ChatHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Both callbacks hand their UI work to the UI thread rather than touching views on
                // the callback's thread.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // 重新显示登陆页面
                        UserSession.getInstance().logout();
                        SystemSettingActivity.this.finish();
                        Intent intent = new Intent(SystemSettingActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login
                        // screen can't return to the signed-out user's pages.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // On failure the dialog closes and a toast appears; session and screen
                        // stay as they were.
                        Toast.makeText(SystemSettingActivity.this, "退出登录失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * 删除搜索历史记录
     */
    public void clearSearchHistory() throws Exception {
        // Deletes every row of the searchnewsrecord table on a new thread and returns at once,
        // before the delete finishes; errors inside the thread don't reach the caller.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SearchNewsDbHelper dbHelper = new SearchNewsDbHelper(SystemSettingActivity.this);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.delete("searchnewsrecord", null, null);
                db.close();
            }
        });
        thread.start();
    }

    @Override
    public void showVersion(final CheckVersionBean.ReturnMapBean returnMap) {
        Log.e("http", "请求成" + returnMap);
        // A null result or an empty version number is ignored with no message.
        if (returnMap == null || TextUtils.isEmpty(returnMap.getVersion_num())) {
            return;
        }
        // The server value is parsed as an int, and a non-numeric string throws
        // NumberFormatException. Example: versionCode 12 with "13" opens the update dialog, while
        // "12" shows the up-to-date toast.
        if (versionCode < Integer.valueOf(returnMap.getVersion_num())) {
            presenter.showUpdateDialog(getWindowManager(), returnMap);
        } else {
            showToast("已经是最新版本啦");
        }
    }

    @Override
    public void onCacheSizeLoaded(final String cacheSize, final int loadingType) {
        // Views are updated on the UI thread; no thread is assumed for the presenter's call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // initData asks with type 0, so the success toast shows only for a load of type 1.
                if (loadingType == 1) {
                    showToast("清除成功");
                }
                tvCache.setText(cacheSize);
            }
        });

    }

    @Override
    public void onClearCacheConfirmed() {
        // Reached only after the user confirms the dialog opened from the clear-cache row.
        presenter.clearCache();
    }
}
