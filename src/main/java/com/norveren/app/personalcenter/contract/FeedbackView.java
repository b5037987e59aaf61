/*
 * Callbacks for the feedback screen: submission done, question list loaded, and uploaded image
 * path.
 */
package com.norveren.app.personalcenter.contract;

import com.norveren.app.personalcenter.model.FeedBackQuestListModel;

import java.util.List;

public interface FeedbackView {
    void onFeedbackSubmitted();
    void showQuestions(List<FeedBackQuestListModel.ReturnMapBean> models);
    void onImageUploaded(String imagePath);
}
