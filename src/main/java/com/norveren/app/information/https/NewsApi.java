package com.norveren.app.information.https;

import com.norveren.app.UserSession;
import com.norveren.app.common.api.HeaderInterceptor;
import com.norveren.app.common.api.HttpResultFunc;
import com.norveren.app.common.api.LoggingInterceptor;
import com.norveren.app.information.bean.HotSearchBean;
import com.norveren.app.information.bean.ShareInfoBean;
import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.model.NewsDetialModel;
import com.norveren.app.information.model.NewsListModel;
import com.norveren.app.information.model.PersonReplyModel;

import d.a.b.a_2;
import d.g_2;
import d.i.c_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewsApi   {

    /**
     * 连接超时时长x秒
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 10;
    /**
     * 读写超时时长x秒
     */
    public static final int READ_WRITE_TIMEOUT_SECONDS = 60;

    private NewsApiService api;
    private static NewsApi instance;
    private Retrofit retrofit;

    private NewsApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.b(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.c(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.c(false);
        builder.a(new HeaderInterceptor());
        builder.b(new LoggingInterceptor());
        OkHttpClient client = builder.build();

        retrofit = new Retrofit.Builder()
                .baseUrl("http://app.news.example:8080/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                //RxJava适配器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = retrofit.create(NewsApiService.class);
    }

    public static NewsApi getInstance() {
        if (instance == null) {
            instance = new NewsApi();
        }
        return instance;
    }

    public synchronized g_2<NewsListModel.ReturnMapBean> fetchNewsList(String tag, String userId, String orderType, int pageSize, int pageNum) {
        return api.informationList(tag, userId, orderType, pageSize, pageNum,UserSession.getInstance().getUser().cityId)
                .t(new HttpResultFunc<NewsListModel.ReturnMapBean>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 我的接口
    public g_2<MyTypes.ReturnMapBean> fetchMyTypes(String userId) {
        return api.interestedList(userId)
                .t(new HttpResultFunc<MyTypes.ReturnMapBean>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 获取热搜索接口
    public g_2<HotSearchBean> fetchHotSearch(String userId) {
        return api.hisRecordList(userId)
                .t(new HttpResultFunc<HotSearchBean>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 获取新闻详情
    public g_2<NewsDetialModel.ReturnMapBean> fetchNewsDetail(int infoID, String userId, int pageSize, int pageNum, int falg) {
        return api.informationData(infoID, userId, pageSize, pageNum, falg) .t(new HttpResultFunc<NewsDetialModel.ReturnMapBean>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 点赞
    public g_2<Object> likeComment(int commentID, String memberID) {
        return api.likeComment(commentID, memberID)
                .t(new HttpResultFunc<Object>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 发表评论
    public g_2<Object> postComment(int infoID, String memberID, String content, int flag) {
        return api.insertComment(infoID, memberID, content, flag)
                .t(new HttpResultFunc<Object>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 同步点赞浏览数据
    public g_2<Object> markLikeRead(int infoID, String memberID, int like) {
        return api.markLikeRead(infoID, memberID, like)
                .t(new HttpResultFunc<Object>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 查看回复列表
    public g_2<List<PersonReplyModel.ReplylistBean>> fetchReplies(int flag, int commentID, int pageSize, int pageNum) {
        return api.selectReplyList(flag, commentID, pageSize, pageNum)
                .t(new HttpResultFunc<List<PersonReplyModel.ReplylistBean>>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 发表回复
    public g_2<Object> postReply(int comment_id, String userId, String comment, int flag) {
        return api.insertReply(comment_id, userId, comment, flag)
                .t(new HttpResultFunc<Object>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 回复点赞
    public g_2<Object> likeReply(int replyID, String memberID) {
        return api.likeReply(replyID, memberID)
                .t(new HttpResultFunc<Object>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 分享数据
    public g_2<ShareInfoBean.ReturnMapBean> fetchShareInfo(String infoID, String memberID) {
        return api.shareInformation(infoID, memberID,UserSession.getInstance().getUser().flag)
                .t(new HttpResultFunc<ShareInfoBean.ReturnMapBean>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 编辑我的还是添加数据
    public g_2<Object> editInterests(String tag, String userId) {
        return api.editInteresteds(tag, userId)
                .t(new HttpResultFunc<Object>())
                .d(c_2.e())
                .a(a_2.a());
    }
    // 添加积分
    public g_2<Object> addPoints (String category,String reason, String type){
        return  api.addJiFen(UserSession.getInstance().getUserId(),category, reason, type)
                .t(new HttpResultFunc<Object>())
                .d(c_2.e())
                .a(a_2.a());
    }
}
