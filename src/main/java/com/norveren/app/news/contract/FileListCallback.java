/*
 * Delivers a list of GroupFile items to the implementer in one call.
 */
package com.norveren.app.news.contract;

import com.norveren.app.news.bean.GroupFile;

import java.util.List;

public interface FileListCallback {
    void onFilesLoaded(List<GroupFile> files);
}
