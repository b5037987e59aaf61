/*
 * Lists a group's files for a user and uploads files in two request forms, a multipart part or a
 * raw request body. Only the list load reports back, through the FileListCallback stored by
 * setView. Both uploads end in empty success handlers, so the caller gets no notice from this
 * class when they finish.
 */
package com.norveren.app.news.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.news.bean.GroupFile;
import com.norveren.app.news.contract.FileListCallback;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupFilePresenter extends BasePresenter {

    FileListCallback view;

    public GroupFilePresenter(Context context) {
        super(context);
    }

    public void setView(FileListCallback view) {
        this.view = view;
    }

    public void loadGroupFiles(String groupId, String userId) {
        // The file list is requested per group and user, and handed to onFilesLoaded as received.
        api.getGroupFiles(groupId, userId)
                .subscribe(new ApiSubscriber<List<GroupFile>>(context) {
                    @Override
                    public void onSuccess(List<GroupFile> bean) {
                        view.onFilesLoaded(bean);
                    }
                });
    }

    public void uploadFile(MultipartBody.Part body) {
        // Sends a single multipart part through api.uploadMultipart.
        api.uploadMultipart(body)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                    }
                });
    }

    /**
     * Sends body through ApiClient.uploadFile. As with uploadFile, success calls nothing.
     */
    public void uploadBody(RequestBody body) {
        api.uploadFile(body)
                .subscribe(new ApiSubscriber<Object>(context) {
                    @Override
                    public void onSuccess(Object bean) {
                    }
                });
    }

}
