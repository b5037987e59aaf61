/*
 * Changes the password using the old one. onCreate binds views and builds a
 * ChangePasswordPresenter, then attaches focus and length guards to the inputs. Submit asks the
 * presenter to validate the three fields and, only if that passes, to change the password. Success
 * comes back through onPasswordChanged, which clears stored passwords and opens login.
 */
package com.norveren.app.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.view.LoginActivity;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.contract.LoadingListener;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;
import com.norveren.app.personalcenter.presenter.ChangePasswordPresenter;

/**
 * LoadingListener is how ChangePasswordPresenter reports a successful change back to this screen.
 */
public class UpdatePassworForOldActivity extends PersonalCenterBaseActivity implements LoadingListener {
    private ChangePasswordPresenter presenter;
    @Bind(R.id.etOldPassword)
    EditText etOldPassword;
    @Bind(R.id.etNewPassword)
    EditText etNewPassword;
    @Bind(R.id.etSurePassword)
    EditText etSurePassword;
    @Bind(R.id.btSubmit)
    Button btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // initView binds the fields first; the listeners added in initListeners use them.
        initView();
        initListeners();
    }

    private void initListeners() {
        etSurePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Entering the confirm field while the new password is empty shows a toast and
                // sends focus back to the new-password field.
                if(hasFocus){
                    if(TextUtils.isEmpty(etNewPassword.getText().toString())){
                        showToast("请先输入新密码");
                        etSurePassword.clearFocus();
                        etNewPassword.requestFocus();
                    }
                }
            }
        });
        // Caps the new password at 30 characters by going back to the last accepted text. Example:
        // pasting to reach 31 chars restores the earlier 28-char text and puts the cursor at its
        // end; the setText triggers this method again with 28 chars, which it accepts.
        etNewPassword.addTextChangedListener(new DoubleByteTextWatcher(){
            // Last text no longer than 30 chars; each watcher instance keeps its own copy,
            // starting empty.
            String lastText = "";
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                if(!TextUtils.isEmpty(text) && text.length() > 30){
                    ToastUtils.showToast("新密码长度不能大于30位");
                    etNewPassword.setText(lastText);
                    etNewPassword.setSelection(lastText.length());
                }else{
                    lastText = text;
                }
            }
        });
        etSurePassword.addTextChangedListener(new DoubleByteTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
            }
        });
    }

    private void initView() {
        ButterKnife.bind(this);
        bindBackButton(R.id.ivBack);
        presenter = new ChangePasswordPresenter(this, this);
    }

    @OnClick({R.id.btSubmit, R.id.tvForget})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                // The presenter reads all three fields itself; changePassword runs only when
                // validation returns true.
                if (presenter.validateChangeInput(etOldPassword, etNewPassword, etSurePassword)) {
                    presenter.changePassword(etOldPassword, etNewPassword, etSurePassword);
                }
                break;
            case R.id.tvForget:
                // Finishing here stops the two password screens from piling up, since each one's
                // link opens the other.
                startActivityByClass(UpdatePasswordForPhoneActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onPasswordChanged() {
        // Stored passwords are cleared before login opens. No task flags are set, so earlier
        // activities stay on the back stack.
        UserSession.getInstance().clearPasswords();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
