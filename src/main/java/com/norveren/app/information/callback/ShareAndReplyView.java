package com.norveren.app.information.callback;

import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.model.PersonReplyModel;

import java.util.List;

/**
 * Callbacks for the reply list, share info, a posted reply and a liked comment.
 */
public interface ShareAndReplyView {

    void showReplies(List<PersonReplyModel.ReplylistBean> replyList);

    void showShareInfo(ShareInfoBean.ReturnMapBean shareInfoBean);

    void onReplyAdded();

    void onCommentLiked();

}
