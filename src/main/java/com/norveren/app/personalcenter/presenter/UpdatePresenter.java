/*
 * Handles app updates and the local cache. checkVersion sends the installed versionCode to the
 * server and passes the reply to the VersionCheckView. showUpdateDialog offers the reply's
 * download address, and its download button starts downloadApk, which saves an APK under external
 * storage, shows progress, and opens the installer only if the file's package name and signatures
 * match the installed app. loadCacheSize and clearCache share one single-thread executor, so a
 * clear and the size reload after it run in order. The downloading flag and progressDialog are
 * instance state written by downloadApk and its callbacks.
 */
package com.norveren.app.personalcenter.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.b.a.a.b_2;
import com.b.a.a.b.c_2;
import com.norveren.app.R;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.VersionCheckView;
import com.norveren.app.personalcenter.model.CheckVersionBean;
import com.norveren.app.personalcenter.util.CacheUtil;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import org.litepal.util.LogUtil;

public class UpdatePresenter extends BasePresenter {
    /**
     * One background thread for every cache read and clear, shared by all screens.
     */
    private static final ExecutorService CACHE_EXECUTOR = Executors.newSingleThreadExecutor();
    private VersionCheckView view;

    public UpdatePresenter(Context context, VersionCheckView view) {
        super(context);
        this.view = view;
    }


    /**
     * Reads this package's versionCode through the given context. If the package lookup fails the
     * result is 0, which checkVersion then sends as "0".
     */
    public int getVersionCode(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the installed versionName and logs it; a failed lookup keeps the initial value of
     * str.
     */
    public String getVersionName(Context context) {
        String str = "";
        try {
            PackageManager pManager = context.getApplicationContext().getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(context.getPackageName(),
                    0);
            str = pInfo.versionName;
            LogUtil.d("TAG", "本软件的版本号。。" + str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    public void checkVersion() {
        // The numeric code is sent as its decimal text, e.g. 42 becomes "42".
        String versionCode = getVersionCode(context) + "";
        PersonalCenterClient.getInstance().checkVersion(versionCode, 1).subscribe(new ApiSubscriber<CheckVersionBean.ReturnMapBean>(context) {
            @Override
            public void onSuccess(CheckVersionBean.ReturnMapBean version) {
                view.showVersion(version);
            }
        });
    }

    /**
     * Runs on the shared background thread, so onCacheSizeLoaded is called off the main thread. A failed
     * size read is reported as "0k".
     */
    public void loadCacheSize(final int loadingType) {
        CACHE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String cacheSize;
                try {
                    cacheSize = CacheUtil.getTotalCacheSize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    cacheSize = "0k";
                }
                // loadingType is passed back unchanged so the view can tell which request the size
                // answers; clearCache uses 1.
                view.onCacheSizeLoaded(cacheSize, loadingType);
            }
        });
    }

    /**
     * Clears on the shared background thread, then queues the size reload with code 1 behind it. The
     * view sees the size only after clearing has finished.
     */
    public void clearCache() {
        CACHE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                CacheUtil.clearAllCache(context);
                loadCacheSize(1);
            }
        });
    }

    /**
     * Set true when downloadApk starts and back to false in the error callback and at each end of
     * the file callback; isDownloading exposes it.
     */
    private boolean downloading = false;

    public void downloadApk(String url) {
        downloading = true;
        Log.e("http", "url--" + url);
        // The dialog is created before the request, so the callbacks below find progressDialog set
        // for this download.
        showProgressDialog();
        String targetFileDir = getDownloadDirectory();
        // Each download gets a new name, "health" followed by the current time in milliseconds, so
        // earlier files in the directory are not overwritten.
        String targetFileName = "health" + System.currentTimeMillis() + ".apk";
        b_2.g()
                .a(url)
                .a()
                .b(new c_2(targetFileDir, targetFileName) {
                    @Override
                    public void a(Call call, Exception e, int id) {
                        // This override receives the Call and an Exception. It toasts that the
                        // download address is invalid, clears the flag and closes the progress
                        // dialog.
                        ToastUtils.showToast("下载地址失效");
                        downloading = false;
                        progressDialog.dismiss();
                    }

                    @Override
                    public void a(File response, int id) {
                        // The dialog is closed before any check. A null or missing file starts no
                        // installer but still clears the flag below.
                        progressDialog.dismiss();
                        if (response != null && response.exists()) {
                            if (!isSignedLikeInstalledApp(response)) {
                                // A file that fails the package and signature check is deleted and
                                // never offered to the installer.
                                response.delete();
                                ToastUtils.showToast("安装包校验失败");
                                downloading = false;
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(response),
                                    "application/vnd.android.package-archive");
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the presenter's
                            // context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        downloading = false;
                    }

                    @Override
                    public void a(float progress, long total, int id) {
                        super.a(progress, total, id);
                        // The dialog max is 100, so a progress value of 0.37 is shown as 37.
                        progressDialog.setProgress((int) (progress * 100));
                    }
                });
    }


    /**
     * showProgressDialog replaces this on each downloadApk call; the download callbacks dismiss
     * and update whichever dialog is current.
     */
    private ProgressDialog progressDialog;

    /**
     * Returns true only when the archive can be parsed, carries at least one signature, has this
     * app's package name, and has a signature array equal to the installed app's element by
     * element, in the same order and count. Any missing piece or lookup failure gives false.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String getDownloadDirectory() {
        // The directory is ydhealth/app under the external storage root and is created, with
        // parents, if absent.
        String headDir = Environment.getExternalStorageDirectory().getPath()
                + "/ydhealth/app/";
        File headFile = new File(headDir);
        if (!headFile.exists()) {
            headFile.mkdirs();
        }
        return headFile.getAbsolutePath();
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("提示");
        progressDialog.setMax(100);
        progressDialog.setMessage("正在下载最新版本...");
        progressDialog.show();
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Neither the back key nor an outside touch closes this dialog, so the user must pick cancel
     * or download. The update tip and the download address come from the version bean.
     */
    public void showUpdateDialog(WindowManager manager, final CheckVersionBean.ReturnMapBean versionBean) {
        // 0.准备好自定义弹窗所需要的View对象
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_version, null);

        // 1. 创建自定义对话框对象。
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);

        // 2. 指定弹窗对应的布局文件。
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // 3. 获取并配置弹窗对应的内容。
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setText(versionBean.getUpdate_tip());

        // 取消按钮
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        TextView tvDown = (TextView) view.findViewById(R.id.tvDown);

        // 以下两句，决定后续点击确定和取消时候的具体业务逻辑
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // cancelable表示是否可以通过点击后退键取消。
                // 但是无法通过点击外部区域来取消。
                dialog.dismiss();

            }
        });

        // The address is stored as the button's tag and read back on click, which closes the
        // dialog before starting downloadApk.
        tvDown.setTag(versionBean.getDownload_address());
        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                downloadApk((String) v.getTag());
            }
        });

        // 4. 通过窗口管理者，获取宽高的数据
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For a display 1080 pixels wide this gives 864 pixels.
        params.width = (int) (display.getWidth() * 0.8); // 取屏幕的0.8倍大小。

        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        // 5. 弹窗弹出。
        dialog.show();
    }

    /**
     * The back key closes this dialog, but an outside touch does not. Confirm only dismisses and
     * calls onClearCacheConfirmed. No cache is cleared here. The dialog is built on the passed context, not
     * the presenter's.
     */
    public void showDeleteCacheDialog(Context context) {
        // 0.准备好自定义弹窗所需要的View对象
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_deleteche, null);

        // 1. 创建自定义对话框对象。
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);

        // 2. 指定弹窗对应的布局文件。
        dialog.setContentView(view);

        // 取消按钮
        TextView btnCancel = (TextView) view.findViewById(R.id.tvCancel);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);// 设置点击外部不消失

        // 确定按钮
        TextView btnConfirm = (TextView) view.findViewById(R.id.tvSure);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The qualified UpdatePresenter.this.view is needed because the local variable
                // view, which holds the inflated layout, hides the field.
                UpdatePresenter.this.view.onClearCacheConfirmed();
            }
        });
        // 5. 弹窗弹出。
        dialog.show();
    }
}
