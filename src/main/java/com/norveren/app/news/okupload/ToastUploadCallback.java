/*
 * Turns an upload's response body into a group-file record. The JSON is parsed into HttpResult,
 * and when its type is "1" the returned location is posted through insertGroupFile together with
 * the GroupFile held in the progress object's I. A toast naming the file appears once that call
 * emits, and any other type shows a failure toast. The Gson instance is static and shared by every
 * callback.
 */
package com.norveren.app.news.okupload;

import com.a.a.j.e_2;
import com.google.gson.Gson;
import com.norveren.app.common.api.ApiClient;
import com.norveren.app.common.api.HttpResult;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.news.bean.GroupFile;

import rx.functions.Action1;

import java.util.HashMap;
import java.util.Map;

public class ToastUploadCallback extends UploadCallback<String> {

    private static Gson gson = new Gson();

    @Override
    public void a(final String s, e_2 progress) {
        HttpResult result = gson.fromJson(s, HttpResult.class);
        if (result.type.equals("1")) {
            // The cast needs the server's returnMap to be a plain JSON string on success.
            String fileUrl = (String) result.returnMap;
            final GroupFile file = (GroupFile) progress.I;
            Map<String, String> map = new HashMap<>();
            map.put("fileTitle", file.fileTitle);
            map.put("fileLocation", fileUrl);
            map.put("createId", file.createId);
            map.put("groupId", file.groupId);
            map.put("groupName", file.groupName);
            map.put("createNick", file.createNick);


            ApiClient.getInstance().insertGroupFile(map).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    ToastUtils.showToast("上传成功---" + file.fileTitle);
                }
            });
        } else {
            ToastUtils.showToast("文件上传失败");
        }
    }

    @Override
    public void d(e_2 progress) {
        System.out.println("onRemove: " + progress);
    }
}
