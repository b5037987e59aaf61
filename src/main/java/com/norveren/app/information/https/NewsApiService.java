/*
 * Declares the news server's endpoints as Retrofit calls, each a form-encoded POST to a path under
 * the base URL that NewsApi configures. Every parameter becomes a form field under the exact name
 * in its @Field annotation, so the Java parameter names and order don't matter to the server;
 * names such as channel_id, InformationId, islike and Reason are sent exactly as written. Every
 * method returns an Observable of HttpResult around the expected payload, and NewsApi unwraps that
 * envelope before handing the payload on.
 */
package com.norveren.app.information.https;

import com.norveren.app.common.api.HttpResult;
import com.norveren.app.information.bean.HotSearchBean;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.model.NewsDetialModel;
import com.norveren.app.information.model.NewsListModel;
import com.norveren.app.information.model.PersonReplyModel;

import rx.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime when NewsApi calls retrofit.create. Methods
 * returning HttpResult<Object> are used only for success or failure, since CommentPresenter never
 * inspects their payload. The informationList method takes cityId as an int field, and
 * NewsListPresenter sends a channel_id of "0" when none is given.
 */
public interface NewsApiService {
    // 获取资讯列表
    @POST("user/informationList.do")
    @FormUrlEncoded
    Observable<HttpResult<NewsListModel.ReturnMapBean>> informationList(@Field("channel_id") String channel_id, @Field("userId") String userId, @Field("title") String title, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum, @Field("cityId") int cityId);
    // 获取我的列表
    @POST("user/interestedList.do")
    @FormUrlEncoded
    Observable<HttpResult<MyTypes.ReturnMapBean>> interestedList(@Field("userId") String userId);
    // 获取搜索记录列表
    @POST("user/hisRecordList.do")
    @FormUrlEncoded
    Observable<HttpResult<HotSearchBean>> hisRecordList(@Field("userId") String userId);
    // 获取新闻详情
    @POST("user/informationData.do")
    @FormUrlEncoded
    Observable<HttpResult<NewsDetialModel.ReturnMapBean>> informationData(@Field("id") int infoID, @Field("userId") String memberID, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum, @Field("flag") int flag);
    // 点赞
    @POST("user/likeComment.do")
    @FormUrlEncoded
    Observable<HttpResult<Object>> likeComment(@Field("comment_id") int commentID, @Field("userId") String memberID);
    // 发表评论
    @POST("user/insterComment.do")
    @FormUrlEncoded
    Observable<HttpResult<Object>> insertComment(@Field("information_id") int infoID, @Field("userId") String memberID, @Field("comment") String comment, @Field("flag") int flag);
    // 同步点赞浏览数据
    @POST("user/isLikeReadRecords.do")
    @FormUrlEncoded
    Observable<HttpResult<Object>> markLikeRead(@Field("information_id") int infoID, @Field("userId") String memberID, @Field("islike") int like);
    // 查看回复列表
    @POST("user/selectReplyList.do")
    @FormUrlEncoded
    Observable<HttpResult<List<PersonReplyModel.ReplylistBean>>> selectReplyList(@Field("flag") int flag, @Field("comment_id") int commentID, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);
    // 增加评论回复
    @POST("user/insterReply.do")
    @FormUrlEncoded
    Observable<HttpResult<Object>> insertReply(@Field("comment_id") int comment_id, @Field("userId") String memberID, @Field("comment") String comment, @Field("flag") int flag);
    // 回复点赞
    @POST("user/likeReply.do")
    @FormUrlEncoded
    Observable<HttpResult<Object>> likeReply(@Field("reply_id") int replyID, @Field("userId") String memberID);
    // 分享
    @POST("user/shareInformation.do")
    @FormUrlEncoded
    Observable<HttpResult<ShareInfoBean.ReturnMapBean>> shareInformation(@Field("InformationId") String infoID, @Field("userId") String memberID, @Field("flag") int flag);
    // 编辑我的
    @POST("user/editInteresteds.do")
    @FormUrlEncoded
    Observable<HttpResult<Object>> editInteresteds(@Field("channel_id") String tag, @Field("userId") String memberID);
    // 添加积分
    @POST("user/addJiFen.do")
    @FormUrlEncoded
    Observable<HttpResult<Object>> addJiFen (@Field("userId") String memberID,@Field("category") String category,@Field("Reason") String reason, @Field("type") String type);
}
