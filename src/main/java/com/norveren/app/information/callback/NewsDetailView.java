/*
 * Callbacks that NewsDetailPresenter uses to deliver a news detail, share info, and the results of
 * commenting, liking, collecting and liking a comment. showDetailAfterComment receives the detail
 * reloaded after a comment.
 */
package com.norveren.app.information.callback;

import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.model.NewsDetialModel;

public interface NewsDetailView {

    void showNewsDetail(NewsDetialModel.ReturnMapBean detailBean);

    void onCommentAdded();

    void onLikeChanged(int addOrRemove);

    void showShareInfo(ShareInfoBean.ReturnMapBean shareInfoBean);

    void onCollected();

    void onCommentLiked();

    void showDetailAfterComment(NewsDetialModel.ReturnMapBean detialBean);
}
