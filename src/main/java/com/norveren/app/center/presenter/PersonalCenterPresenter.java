/*
 * Drives the personal center screen: it loads the user's students, menu links and sign-in points,
 * records a sign-in, edits the nickname and avatar, and opens menu pages. Results go to the
 * StudentCallback passed to the constructor. Requests use the PersonalCenterClient singleton and
 * the current user id from UserSession. The sign-in and nickname dialogs are built and shown here.
 * An avatar change takes two calls in order: uploadAvatar sends the file as Base64, and the
 * address it gets back goes to updateAvatar before the view is told.
 */
package com.norveren.app.center.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.callback.StudentCallback;
import com.norveren.app.center.model.StudentModel;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.Base64Utils;
import com.norveren.app.common.util.StringUtils;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.DoubleByteTextWatcher;
import com.norveren.app.personalcenter.model.OutUrlsModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 个人中心 presenter.
 */
public class PersonalCenterPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every success and error handler here calls it without a null
     * check.
     */
    private StudentCallback view;

    public PersonalCenterPresenter(Context context, StudentCallback view) {
        super(context);
        this.view = view;
    }

    /**
     * Delegates to loadStudents with the same progress flag.
     */
    public void refreshStudents(boolean showProgress) {
        loadStudents(showProgress);
    }


    /**
     * 签到.
     */
    public void showSignInDialog(Context context, int points) {
        // Each call inflates a new dialog from dialog_personal_signin; nothing is kept between
        // calls, and points is only shown, never requested here.
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_personal_signin, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(mView);
        TextView tvIntegral = (TextView) mView.findViewById(R.id.tvIntegral);
        // The points gained are shown with a plus, e.g. 5 becomes "+5".
        tvIntegral.setText("+" + points);
        // Neither the back key nor a touch outside closes the dialog, so the ivDismiss icon's
        // click is the only dismiss path here.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView ivDismiss = (ImageView) mView.findViewById(R.id.ivDismiss);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 修改昵称
     */
    public void showUpdateUsernameDialog() {
        // Uses the presenter's own context, while showSignInDialog takes a context as a parameter.
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_update_username, null);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(mView);
        final EditText input = (EditText) mView.findViewById(R.id.etInput);

        // lastText holds the last emoji-free text; when an edit adds an emoji the field is reset
        // to it and the cursor moved to its end. Example: "ab" plus an emoji is restored to "ab"
        // with the cursor at 2. setText re-enters afterTextChanged with lastText, which passes the
        // check, so the reset runs only one extra round.
        input.addTextChangedListener(new DoubleByteTextWatcher() {
            String lastText = "";

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                if (!TextUtils.isEmpty(text) && StringUtils.containsEmoji(text)) {
                    input.setText(lastText);
                    input.setSelection(lastText.length());
                } else {
                    lastText = text;
                }
            }
        });
        TextView tvCancel = (TextView) mView.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) mView.findViewById(R.id.tvSure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Empty input and emoji each show a toast and keep the dialog open; only valid text
        // reaches updateUsername, which closes the dialog once the server accepts it.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = input.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToast("用户名不能不能为空");
                } else {
                    if (StringUtils.containsEmoji(nickname)) {
                        ToastUtils.showToast("不能输入表情");
                    } else {
                        updateUsername(nickname, dialog);

                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 服务器修改username
     */
    public void updateUsername(final String nickname, final Dialog dialog) {
        // The dialog is dismissed only on success, so after a failure it stays open; the view gets
        // the nickname as typed, not a value from the server.
        PersonalCenterClient.getInstance().updateUserInfo(UserSession.getInstance().getUserId(), nickname).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                Log.e("http", "修改成功");
                dialog.dismiss();
                ToastUtils.showToast("用户名修改成功");
                view.onNicknameUpdated(nickname);
            }
        });
    }

    //更新头像
    public void uploadAvatar(final String path) {
        // The whole file is read into memory and sent as one Base64 string.
        byte[] imageBytes = readFileBytes(path);
        String base64Image = Base64Utils.encodeBase64(imageBytes);
        // 获取图片的扩展名
        String ext = "png";
        // The extension is the text after the last dot, e.g. "photo.jpg" gives "jpg". With no dot,
        // lastIndexOf returns -1, substring starts at 0 and the whole path becomes the extension;
        // "png" remains only if substring throws.
        try {
            ext = path.substring(path.lastIndexOf(".") + 1, path.length());
        } catch (Exception e) {

        }
        Log.e("http", ext);
        // The extension is sent beside the Base64 data, so the server gets the image format apart
        // from the bytes.
        PersonalCenterClient.getInstance().uploadImage(UserSession.getInstance().getUserId(), ext, base64Image).subscribe(new ApiSubscriber<String>(context) {
            @Override
            public void onSuccess(String avatar) {
                Log.e("http", avatar);
                // The uploaded image's address becomes the user's avatar.
                updateAvatar(avatar, path);
            }
        });
    }


    /**
     * 使用IO流将文件转换成 byte数组的方式
     */
    private byte[] readFileBytes(String filePath) {
        // The buffer is sized from File.length and filled by a single read; if opening or reading
        // throws IOException, the trace is printed and the array is returned as it stands.
        FileInputStream fis = null;
        byte[] bytes = null;
        try {
            File file = new File(filePath);
            bytes = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(bytes);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fis stays null when opening failed, so close is attempted only on a stream that was
            // opened.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bytes;
    }

    /**
     * Second step after uploadAvatar: stores the uploaded image's address as the user's avatar,
     * and only once that succeeds does the view receive the address.
     */
    public void updateAvatar(final String avatar, final String path) {
        PersonalCenterClient.getInstance().updateAvatar(UserSession.getInstance().getUserId(), avatar).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                view.onAvatarUpdated(avatar);
            }
        });
    }


    /**
     * 加载学生列表.
     */
    public void loadStudents(boolean showProgress) {
        // Students are fetched for the session's user id; showProgress is passed on to
        // ApiSubscriber, and a failure still ends in onStudentsFailed.
        PersonalCenterClient.getInstance().getStudents(UserSession.getInstance().getUserId()).subscribe(new ApiSubscriber<List<StudentModel.ReturnMapBean>>(context, showProgress) {
            @Override
            public void onSuccess(List<StudentModel.ReturnMapBean> result) {
                Log.e("http", "success");
                view.onStudentsLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                // super runs first so ApiSubscriber's default error handling still happens before
                // view.onStudentsFailed.
                super.onError(e);
                view.onStudentsFailed();
            }
        });
    }


    /**
     * 签到.
     */
    public void signIn() {
        // The returned integer is the points gained.
        PersonalCenterClient.getInstance().addSignIn(UserSession.getInstance().getUserId()).subscribe(new ApiSubscriber<Integer>(context) {
            @Override
            public void onSuccess(Integer integer) {
                view.onSignedIn(integer);
            }
        });
    }

    /**
     * 签到积分.
     */
    public void checkSignIn() {
        // Runs without progress; the integer from checkSignIn goes to onSignInChecked.
        PersonalCenterClient.getInstance().checkSignIn().subscribe(new ApiSubscriber<Integer>(context, false) {
            @Override
            public void onSuccess(Integer integer) {
                view.onSignInChecked(integer);
            }
        });
    }

    /**
     * 加载菜单列表
     */
    public void loadOutUrls() {
        // Runs with progress off; the returned list has the form openOutUrl expects as outUrls.
        PersonalCenterClient.getInstance().getOutUrls().subscribe(new ApiSubscriber<List<OutUrlsModel>>(context, false) {
            @Override
            public void onSuccess(List<OutUrlsModel> results) {
                view.onUrlsLoaded(results);
            }
        });
    }

    /**
     * 打开菜单页面
     */
    public void openOutUrl(Class cls, List<OutUrlsModel> outUrls, View view, int id) {
        // A null or empty URL, whether from no matching entry, a failed lookup or an entry with an
        // empty jump URL, shows the "维护中" toast and opens nothing.
        String result = findJumpUrl(outUrls, id, view);
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast("维护中");
            return;
        }
        // cityid joins with & when the URL already has a query and with ? otherwise, e.g. with
        // city 3, "page?a=1" becomes "page?a=1&cityid=3" and "page" becomes "page?cityid=3".
        if (result.contains("?")) {
            result += "&cityid=" + UserSession.getInstance().getUser().cityId;
        } else {
            result += "?cityid=" + UserSession.getInstance().getUser().cityId;
        }
        // The caller picks the target activity through cls; it receives the final URL in the "url"
        // extra.
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", result);
        context.startActivity(intent);
    }

    /**
     * The TextView with the given id inside v carries a tag matched against each entry's id as
     * text, e.g. tag "7" matches the entry whose getId() is 7, and the first match's jump URL is
     * returned. Any exception, such as a missing view or tag, is printed and gives null.
     */
    private String findJumpUrl(List<OutUrlsModel> outUrls, int id, View v) {
        try {
            String tag = ((TextView) v.findViewById(id)).getTag().toString();
            int size = outUrls.size();
            for (int i = 0; i < size; i++) {
                if ((outUrls.get(i).getId() + "").equals(tag)) {
                    return outUrls.get(i).getJump_url();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
