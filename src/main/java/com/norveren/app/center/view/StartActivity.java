/*
 * Splash screen that waits for a start-page image, then routes the user. Without network it goes
 * straight to jumpToNext. Otherwise it posts a 3-second fallback, requests the page list, picks
 * the image closest to the screen size and loads it; the image result and the fallback both lead
 * to jumpToNext. jumpToNext runs a 3-second countdown, then opens the intro when the stored
 * version differs, or else sends message 100 to handler, which opens LoginActivity or MainActivity
 * from the session. onDestroy cancels the countdown and all pending handler work.
 */
package com.norveren.app.center.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.norveren.app.MainActivity;
import com.norveren.app.R;
import com.norveren.app.UserSession;
import com.norveren.app.center.model.StartPageModel;
import com.norveren.app.center.model.User;
import com.norveren.app.chatuidemo.ChatHelper;
import com.norveren.app.common.api.ApiClient;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.util.ImageLoader;
import com.norveren.app.common.util.NetworkUtils;
import com.norveren.app.common.util.PrefsUtils;
import com.norveren.app.common.util.ToastUtils;

import java.util.List;

public class StartActivity extends BaseActivity implements ImageLoader.ImageLoadListener {
    public static final String FIRST_START_KEY = "key_isfireststart2";
    private TextView jumpText;
    private ImageView adImage;
    private CountDownTimer timer;
    /**
     * Posted for 3 s when the request starts. If neither onNext nor onError has removed it by
     * then, it starts the countdown without an image.
     */
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatHelper.getInstance().setMainLooper(getMainLooper());//设置主线程情况下的处理
        setContentView(R.layout.activity_start2);
        showFirstPage();
        loadStartPage();
    }

    private void loadStartPage() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast("没有网络");
            jumpToNext();
            return;
        }
        // handler is a field initialised during construction, so it already exists here even
        // though it is declared further down.
        handler.postDelayed(jumpRunnable, 3000);
        ApiClient.getInstance().getStartPages()
                .subscribe(new ApiSubscriber<List<StartPageModel.ReturnMapBean>>(context, false, false) {
                    @Override
                    public void onNext(List<StartPageModel.ReturnMapBean> returnMapBeanList) {
                        if (isFinishing()) {
                            return;
                        }
                        // The fallback is dropped. From here the countdown starts from the image
                        // listener, or directly when the list is empty or unusable.
                        handler.removeCallbacks(jumpRunnable);
                        if (returnMapBeanList != null && returnMapBeanList.size() > 0) {
                            try {
                                // selectBestPage throws on a malformed or missing size string, and
                                // the catch below turns that into a jump without an image.
                                StartPageModel.ReturnMapBean returnMapBean = selectBestPage(returnMapBeanList);
                                Log.e("start", returnMapBean.toString());
                                // Passes this as the listener and the chosen page as the model, so
                                // onSuccess or onFailure fires once the load settles.
                                // R.mipmap.start1 goes in as the default image.
                                ImageLoader.loadImageWithListener(returnMapBean.getImg(), adImage, R.mipmap.start1, StartActivity.this, returnMapBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                jumpToNext();
                            }
                        } else {
                            jumpToNext();
                        }
                    }

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFinishing()) {
                            return;
                        }
                        // An error is handled like an empty reply: the fallback is dropped and the
                        // countdown starts at once.
                        handler.removeCallbacks(jumpRunnable);
                        jumpToNext();
                    }
                });
    }

    private void showFirstPage() {
        jumpText = (TextView) findViewById(R.id.tvJump);
        adImage = (ImageView) findViewById(R.id.ivImage);
    }

    private void jumpToNext() {
        // The countdown runs once, even when the fallback and the image both get here.
        if (timer != null) {
            return;
        }
        // Counts 3 s in 1 s steps, showing the whole seconds left in jumpText; for example, 1999
        // ms left shows 1.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                jumpText.setText("" + seconds);
                jumpText.setEnabled(false);
            }

            @Override
            public void onFinish() {
                int currentVersion = getVersionCode(StartActivity.this);
                // The stored value differs from the current version on first run (default -1) or
                // after an upgrade. The new value is recorded and com.norveren.app.StartActivity, a
                // different class with the same simple name, is opened. If getVersionCode fails it
                // returns 0, and the intro shows once for 0.
                if (PrefsUtils.getInt(FIRST_START_KEY, -1) != currentVersion) {
                    PrefsUtils.putInt(FIRST_START_KEY, currentVersion);
                    Intent intent = new Intent(StartActivity.this, com.norveren.app.StartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (isFinishing()) {
                        return;
                    }
                    // Routing happens in handler 100 ms later. If the screen closes first,
                    // onDestroy removes the message.
                    handler.sendEmptyMessageDelayed(100, 100);
                }
            }
        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        // A splash that is left opens nothing more.
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes everything queued on this handler, both the fallback runnable and
        // message 100.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                User user = UserSession.getInstance().getUser();
                // A logged-in user with stuInfo or flag above 0 reaches MainActivity. With both at
                // 0 or below, or with no logged-in user, LoginActivity opens. Example: stuInfo 0
                // and flag 1 go to MainActivity.
                if (user != null && UserSession.getInstance().isLoggedIn()) {
                    if (user.stuInfo <= 0 && user.flag <= 0) {
                        openActivity(LoginActivity.class);
                    } else {
                        openActivity(MainActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                finish();
            }
        }
    };

    /**
     * 获取当前应用的版本号
     *
     * @return 版本号,获取失败时为0
     */
    public int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns at once on an exact size match. Otherwise it keeps the page with the smallest width
     * difference, breaks ties by the smaller height difference, and lets the earlier page win a
     * full tie. Example on a 1080x1920 screen with 720*1280, 1080*1800 and 1080*2160: the first
     * gives dw 360, the second gives dw 0 and dh 120 and replaces it, and the third ties on dw 0
     * but dh 240 is not smaller, so 1080*1800 is returned.
     */
    private StartPageModel.ReturnMapBean selectBestPage(List<StartPageModel.ReturnMapBean> pages) throws Exception {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        int index = 0;
        int size = pages.size();
        Log.e("start", "当前屏幕：" + w_screen + "x" + h_screen);
        StartPageModel.ReturnMapBean candidate;
        int w, h, dw = Integer.MAX_VALUE, dh = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            candidate = pages.get(i);
            // split takes a regex, so the asterisk is escaped. A size with no asterisk leaves one
            // element and sizeAry[1] throws, which the caller catches.
            String[] sizeAry = candidate.getImg_size().split("\\*");
            w = Integer.parseInt(sizeAry[0]);
            h = Integer.parseInt(sizeAry[1]);
            if (w == w_screen && h == h_screen) {
                return candidate;
            }
            int d_w = Math.abs(w - w_screen);
            int d_h = Math.abs(h - h_screen);
            if (dw > d_w) {
                index = i;
                dw = d_w;
                dh = d_h;
            } else if (dw == d_w && dh > d_h) {
                index = i;
                dh = d_h;
            }
        }
        return pages.get(index);
    }

    @Override
    public void onSuccess(GlideDrawable resource, GlideAnimation<? super GlideDrawable> target, Object model) {
        jumpToNext();
    }

    @Override
    public void onFailure(Exception e, Drawable errorDrawable, Object model) {
        // A failed image load does not stop the splash, because the countdown starts either way.
        Log.e("start", "加载失败");
        jumpToNext();
    }
}
