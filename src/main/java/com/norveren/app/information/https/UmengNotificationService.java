/*
 * Receives Umeng push messages in a service and writes the raw "body" extra of the intent to the
 * error log, without doing anything else.
 */
package com.norveren.app.information.https;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {
    /**
     * 重载MessageService中的onMessage方法，在此方法可以拿到umeng的消息内容
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        Log.e("http",body);
    }
}
