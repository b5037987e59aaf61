package com.norveren.app.personalcenter.contract;

import com.norveren.app.personalcenter.model.FeedBackQuestListModel;

import java.util.List;

public interface FeedbackView {
    void showLoading();
    void showQuestions(List<FeedBackQuestListModel.ReturnMapBean> models);
    void showError(String message);
}
