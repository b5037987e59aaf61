/*
 * Runs a login screen with three modes: student account and password (loginType 0), student phone
 * and SMS code (1) and teacher account and password (2). onCreate clears the session, binds the
 * views, opens in SMS mode and builds the presenter. Taps go through onViewClicked, where the show
 * methods switch panels and set loginType, and login checks that mode's fields before calling the
 * presenter. Presenter results come back through the UserActionCallback methods. These store or
 * forget remembered credentials and call finishLogin, which saves the user and opens the next
 * screen. countDownTimer blocks resending a code for sixty seconds.
 */
package com.norveren.app.center.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.callback.UserActionCallback;
import com.norveren.app.center.model.User;
import com.norveren.app.center.presenter.PushUserPresenter;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.common.util.UiUtils;

public class LoginActivity extends BaseActivity implements UserActionCallback {

    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.et_stu_account)
    EditText mEtStuAccount;
    @Bind(R.id.et_stu_password)
    EditText mEtStuPassword;
    @Bind(R.id.ll_stu_account_login)
    LinearLayout mLlStuAccountLogin;

    @Bind(R.id.et_stu_phone)
    EditText mEtStuPhone;
    @Bind(R.id.et_stu_code)
    EditText mEtStuCode;
    @Bind(R.id.tv_stud_get_code)
    TextView mTvStudGetCode;
    @Bind(R.id.ll_stu_phone_login)
    LinearLayout mLlStuPhoneLogin;

    @Bind(R.id.et_teacher_account)
    EditText mEtTeacherAccount;
    @Bind(R.id.et_teacher_password)
    EditText mEtTeacherPassword;
    @Bind(R.id.ll_teacher_account_login)
    LinearLayout mLlTeacherAccountLogin;

    @Bind(R.id.cb_stu_mark)
    CheckBox mCbStuMark;
    @Bind(R.id.tv_stu_phone_login)
    TextView mTvStuPhoneLogin;
    @Bind(R.id.cb_teacher_mark)
    CheckBox mCbTeacherMark;
    @Bind(R.id.tv_stu_account_login)
    TextView mTvStuAccountLogin;
    @Bind(R.id.tv_forget)
    TextView mTvForget;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_stu_tea_login)
    TextView mTvStuTeaLogin;
    @Bind(R.id.ll_forget_register)
    LinearLayout mLlForgetRegister;
    // 标记教师登录 学员登录
    public int loginType;
    /**
     * Built in onCreate after the views are bound. It gets this activity as its view through
     * setView, and every login and send-code request goes through it.
     */
    private PushUserPresenter presenter;
    private String pendingAccount;
    /**
     * Flips on each tap of the switch link: true shows teacher mode and false shows student
     * account mode. Other mode changes never reset it, so from the default SMS mode one tap gives
     * teacher mode and a second tap gives account mode, not SMS mode.
     */
    boolean accountLoginToggled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears any stored session every time this screen is created, even before the window
        // exists.
        UserSession.getInstance().logout();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding requires every id to be in the inflated
        // layout and fails otherwise.
        ButterKnife.bind(this);

        // The result is ignored. onCreate has already logged out, so a kick-out intent adds only a
        // second logout here.
        handleKickOut(getIntent());
        // SMS login is the opening mode. This call must come after bind because it changes the
        // bound views.
        showStuPhoneLogin();

        presenter = new PushUserPresenter(this);
        presenter.setView(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent sent to this existing instance arrives here and not in onCreate, so the
        // kick-out flags are checked again.
        handleKickOut(intent);
    }

    @OnClick({
            R.id.tv_forget, R.id.tv_stu_tea_login, R.id.tv_register
            , R.id.tv_stu_account_login, R.id.tv_stu_phone_login, R.id.bt_login
            , R.id.tv_stud_get_code
    })
    public void onViewClicked(View view) {
        // Ids not in this switch do nothing. The cases match the @OnClick list and the listeners
        // the binder attaches.
        switch (view.getId()) {
            case R.id.tv_forget:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_stu_tea_login:// 学员-老师登录切换
                accountLoginToggled = !accountLoginToggled;
                if (accountLoginToggled) {
                    showTeacherLogin();
                }else {
                    showStuAccountLogin();
                }
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_stu_account_login://账号登录
                showStuAccountLogin();
                break;
            case R.id.tv_stu_phone_login://验证码登录
                showStuPhoneLogin();
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_stud_get_code://发送验证码
                sendVerifyCode();
                break;
        }
    }

    /**
     * For the mode in loginType, reads the two fields, and the first empty one shows a toast and
     * returns without calling the presenter. Values other than 0, 1 and 2 do nothing.
     */
    private void login() {
        if (loginType == 0) {// 学生账号登录
            String account = mEtStuAccount.getText().toString();
            String password = mEtStuPassword.getText().toString();
            if (StringUtils.isEmpty(account)) {
                showToast("请输入手机号");
                return;
            }
            if (StringUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            // onPasswordLogin later reads the checkbox and these same fields again, not these
            // locals, when it decides what to remember.
            presenter.loginByPassword(account, password);
        } else if ( loginType == 1){// 学生短信登录
            String account = mEtStuPhone.getText().toString();
            String code = mEtStuCode.getText().toString();
            if (StringUtils.isEmpty(account)) {
                showToast("请输入手机号");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
            // There is no check that a code was ever requested. Only empty fields are rejected.
            presenter.loginByCode(account, code);
        } else if (loginType == 2){// 老师登录
            String account = mEtTeacherAccount.getText().toString();
            String password = mEtTeacherPassword.getText().toString();
            if (StringUtils.isEmpty(account)) {
                showToast("请输入账号");
                return;
            }
            if (StringUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            // onTeacherLogin reads mCbTeacherMark and the teacher fields again to decide whether
            // to store them.
            presenter.loginTeacher(account, password);
        }
    }

    /**
     * Each show method sets loginType, shows its own panel and hides the other two, and fixes the
     * switch link's text and icon.
     */
    public void showStuAccountLogin() {
        loginType = 0;
        mLlStuAccountLogin.setVisibility(View.VISIBLE);
        mCbStuMark.setVisibility(View.VISIBLE);
        mTvStuPhoneLogin.setVisibility(View.VISIBLE);
        mLlForgetRegister.setVisibility(View.VISIBLE);
        mTvStuTeaLogin.setText("教师登录");
        setSwitchIcon(UiUtils.getDrawable(R.mipmap.icon_teacher_login));
        mTvStuAccountLogin.setVisibility(View.GONE);

        mCbTeacherMark.setVisibility(View.GONE);

        mLlStuPhoneLogin.setVisibility(View.GONE);
        mLlTeacherAccountLogin.setVisibility(View.GONE);
        // 从本地获取登陆信息
        if (UserSession.getInstance().isStudentRemembered()) {
            mCbStuMark.setChecked(true);
            mEtStuAccount.setText(UserSession.getInstance().getStudentAccount());
            mEtStuPassword.setText(UserSession.getInstance().getStudentPassword());
        }
    }

    /**
     * No remembered credentials apply here, so both remember checkboxes are hidden and nothing is
     * filled in.
     */
    public void showStuPhoneLogin() {
        loginType = 1;
        mLlForgetRegister.setVisibility(View.VISIBLE);
        mLlStuPhoneLogin.setVisibility(View.VISIBLE);
        mTvStuAccountLogin.setVisibility(View.VISIBLE);
        mTvStuTeaLogin.setText("教师登录");
        setSwitchIcon(UiUtils.getDrawable(R.mipmap.icon_teacher_login));

        mTvStuPhoneLogin.setVisibility(View.GONE);
        mCbStuMark.setVisibility(View.GONE);
        mCbTeacherMark.setVisibility(View.GONE);
        mLlTeacherAccountLogin.setVisibility(View.GONE);
        mLlStuAccountLogin.setVisibility(View.GONE);
    }

    /**
     * The forgot-password and register row is hidden in teacher mode, and the switch link now
     * leads back to student login.
     */
    public void showTeacherLogin() {
        loginType = 2;
        mLlTeacherAccountLogin.setVisibility(View.VISIBLE);
        mCbTeacherMark.setVisibility(View.VISIBLE);
        mTvStuAccountLogin.setVisibility(View.GONE);
        setSwitchIcon(UiUtils.getDrawable(R.mipmap.icon_stu));
        mLlForgetRegister.setVisibility(View.GONE);
        mTvStuTeaLogin.setText("学员登录");

        mTvStuPhoneLogin.setVisibility(View.GONE);
        mCbStuMark.setVisibility(View.GONE);
        mLlStuPhoneLogin.setVisibility(View.GONE);
        mLlStuAccountLogin.setVisibility(View.GONE);
        // 从本地获取登陆信息
        if (UserSession.getInstance().isTeacherRemembered()) {
            mCbTeacherMark.setChecked(true);
            mEtTeacherAccount.setText(UserSession.getInstance().getTeacherAccount());
            mEtTeacherPassword.setText(UserSession.getInstance().getTeacherPassword());
        }
    }

    /**
     * Only needs a non-empty phone number. The countdown starts in onCodeSent, not here, so a
     * failed send leaves the button enabled.
     */
    private void sendVerifyCode() {
        String account = mEtStuPhone.getText().toString();
        if (StringUtils.isEmpty(account)) {
            showToast("请输入手机号");
            return;
        }
        presenter.sendCode(account);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to the code button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /** 登入聊天账号 */
    public void loginChatAccount(String account, String psw) {
        EMClient.getInstance().login(account, psw, new EMCallBack() {
            @Override
            public void onSuccess() {
                UiUtils.showToastOnUiThread("登录成功");
                // 加载所有会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                try {
                    Log.e("d", EMClient.getInstance().contactManager().getAllContactsFromServer().toString());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                openActivity(MainActivity.class);
                finish();
            }
            @Override
            public void onError(int code, String message) {
                UiUtils.showToastOnUiThread(message);
            }
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onCodeSent() {
        // The timer is created with the activity, so it is never null here. Calling start again
        // restarts the countdown from sixty seconds.
        countDownTimer.start();
        ToastUtils.showToast("发送验证码成功");
    }

    @Override
    public void onCodeLogin(User user) {
        finishLogin(user);
        ToastUtils.showToast("手机验证码登录成功");
    }

    @Override
    public void onPasswordLogin(User user) {
        // When checked, the flag, account and password are saved. When unchecked, only the flag is
        // cleared, and showStuAccountLogin then skips the filling because it checks the flag.
        if (mCbStuMark.isChecked()) {
            String account = mEtStuAccount.getText().toString();
            String password = mEtStuPassword.getText().toString();
            UserSession.getInstance().setStudentRemembered(true);
            UserSession.getInstance().setStudentAccount(account);
            UserSession.getInstance().setStudentPassword(password);
        } else {
            UserSession.getInstance().setStudentRemembered(false);
        }
        finishLogin(user);
    }

    @Override
    public void onTeacherLogin(User user) {
        // Works the same as the student case, but with the teacher checkbox, fields and stored
        // values.
        if (mCbTeacherMark.isChecked()) {
            String account = mEtTeacherAccount.getText().toString();
            String password = mEtTeacherPassword.getText().toString();
            UserSession.getInstance().setTeacherRemembered(true);
            UserSession.getInstance().setTeacherAccount(account);
            UserSession.getInstance().setTeacherPassword(password);
        } else {
            UserSession.getInstance().setTeacherRemembered(false);
        }
        finishLogin(user);
    }

    //成功登录之后的操作-------------------------------------------------------
    public void finishLogin(User user) {
        // 还原城市信息
        User oldUser = UserSession.getInstance().getUser();
        // Carries city and cityId over from the user already in the session, so the location
        // survives a new login before the new user replaces it.
        user.city = oldUser.city;
        user.cityId = oldUser.cityId;
        UserSession.getInstance().setUser(user);
        // 保存环信用户资料
        if (user != null) {
            // The chat profile is keyed by getUserName and copies the nickname, avatar, flag and
            // sex from the logged-in user.
            EaseUser easeUser = new EaseUser(user.getUserName());
            easeUser.setNick(user.group_nick);
            easeUser.setAvatar(user.avatar);
            easeUser.flag = user.flag;
            easeUser.sex = user.sex;
            ChatHelper.getInstance().setCurrentUser(easeUser);
        }
        // Either marker being positive goes to the main screen. For example, stuInfo 0 and flag 0
        // open AddBabyMaterialActivity, while stuInfo 0 and flag 1 open MainActivity.
        if (user.stuInfo > 0 || user.flag > 0) {  //已经补填过孩子信息
            openActivity(MainActivity.class);
        } else {
            openActivity(AddBabyMaterialActivity.class);
        }
        // Finishing means Back from the next screen does not return to login.
        finish();
    }

    // 设置登录切换按钮左侧的图标
    public void setSwitchIcon(Drawable drawable) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvStuTeaLogin.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * Returns true and logs out when any of the six boolean extras is true. A null intent or no
     * set flags returns false and changes nothing.
     */
    private boolean handleKickOut(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getBooleanExtra("conflict", false) || intent.getBooleanExtra("account_removed", false) ||
                intent.getBooleanExtra("kicked_by_change_password", false) || intent.getBooleanExtra("user_forbidden", false) ||
                intent.getBooleanExtra("kicked_by_another_device", false) || intent.getBooleanExtra("isConflict", false)) {
            UserSession.getInstance().logout();
            return true;
        }
        return false;
    }

    /**
     * Sixty seconds in total, ticking each second. The label shows millisUntilFinished/1000
     * truncated, so 59800 ms shows 59. Ticks keep the button disabled, and onFinish restores its
     * label and enables it again.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished / 1000);
            mTvStudGetCode.setText(time + "秒后重发");
            mTvStudGetCode.setEnabled(false);
        }
        @Override
        public void onFinish() {
            mTvStudGetCode.setText("获取验证码");
            mTvStudGetCode.setEnabled(true);
        }
    };
}
