/*
 * Builds one shared Retrofit client for the news endpoints and wraps each NewsApiService call in
 * the same pipeline. Every public method calls the matching service method, maps the HttpResult
 * envelope to its payload with HttpResultFunc, subscribes on the io scheduler and delivers on the
 * Android main thread, so presenters can update views straight from onNext. A few calls fill in
 * the city id, user flag or user id from UserSession instead of taking them as parameters. With
 * the RxJava call adapter, no request is sent until the returned Observable is subscribed.
 */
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created singleton. The constructor is private, so getInstance is the only way to reach
 * the client and its service proxy.
 */
public class NewsApi   {

    /**
     * 连接超时时长x秒
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 10;
    /**
     * 读写超时时长x秒
     */
    public static final int READ_WRITE_TIMEOUT_SECONDS = 60;

    /**
     * Retrofit-generated implementation of NewsApiService, created once in the constructor; every
     * fetch and post method below goes through it.
     */
    private NewsApiService api;
    private static NewsApi instance;
    private Retrofit retrofit;

    private NewsApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // OkHttp will not silently retry a failed connection, so a connect failure reaches the
        // subscriber as an error on the first attempt.
        builder.retryOnConnectionFailure(false);
        // HeaderInterceptor is an application interceptor and runs once per call, while
        // LoggingInterceptor is a network interceptor and runs for each network request, including
        // redirects.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addNetworkInterceptor(new LoggingInterceptor());
        OkHttpClient client = builder.build();

        // Gson turns the JSON bodies into the HttpResult types declared in NewsApiService, and the
        // RxJava adapter lets those methods return Observable instead of Call.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://app.news.example:8080/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                //RxJava适配器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = retrofit.create(NewsApiService.class);
    }

    /**
     * The first call builds the client and later calls return that same instance, so the timeouts
     * and interceptors are set up only once.
     */
    public static NewsApi getInstance() {
        if (instance == null) {
            instance = new NewsApi();
        }
        return instance;
    }

    /**
     * cityId is read from the current UserSession user when this method runs, not when the
     * Observable is subscribed. The synchronized modifier covers only the building of the
     * Observable; the request itself runs later on the io scheduler.
     */
    public synchronized Observable<NewsListModel.ReturnMapBean> fetchNewsList(String channelId, String userId, String title, int pageSize, int pageNum) {
        return api.informationList(channelId, userId, title, pageSize, pageNum,UserSession.getInstance().getUser().cityId)
                .map(new HttpResultFunc<NewsListModel.ReturnMapBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 我的接口
    public Observable<MyTypes.ReturnMapBean> fetchMyTypes(String userId) {
        return api.interestedList(userId)
                .map(new HttpResultFunc<MyTypes.ReturnMapBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 获取热搜索接口
    public Observable<HotSearchBean> fetchHotSearch(String userId) {
        return api.hisRecordList(userId)
                .map(new HttpResultFunc<HotSearchBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 获取新闻详情
    public Observable<NewsDetialModel.ReturnMapBean> fetchNewsDetail(int infoID, String userId, int pageSize, int pageNum, int flag) {
        // flag, pageSize and pageNum are passed to the server unchanged; the payload is the detail
        // model's ReturnMapBean.
        return api.informationData(infoID, userId, pageSize, pageNum, flag) .map(new HttpResultFunc<NewsDetialModel.ReturnMapBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 点赞
    public Observable<Object> likeComment(int commentID, String memberID) {
        // The payload is typed Object, so subscribers can only tell success from failure.
        return api.likeComment(commentID, memberID)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 发表评论
    public Observable<Object> postComment(int infoID, String memberID, String content, int flag) {
        return api.insertComment(infoID, memberID, content, flag)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 同步点赞浏览数据
    public Observable<Object> markLikeRead(int infoID, String memberID, int like) {
        return api.markLikeRead(infoID, memberID, like)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 查看回复列表
    public Observable<List<PersonReplyModel.ReplylistBean>> fetchReplies(int flag, int commentID, int pageSize, int pageNum) {
        // The payload is the reply list itself, not a wrapper bean, so subscribers get a List
        // directly.
        return api.selectReplyList(flag, commentID, pageSize, pageNum)
                .map(new HttpResultFunc<List<PersonReplyModel.ReplylistBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 发表回复
    public Observable<Object> postReply(int comment_id, String userId, String comment, int flag) {
        return api.insertReply(comment_id, userId, comment, flag)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 回复点赞
    public Observable<Object> likeReply(int replyID, String memberID) {
        return api.likeReply(replyID, memberID)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 分享数据
    public Observable<ShareInfoBean.ReturnMapBean> fetchShareInfo(String infoID, String memberID) {
        // The user flag is taken from UserSession at call time. infoID is a String here, while the
        // other calls use int ids.
        return api.shareInformation(infoID, memberID,UserSession.getInstance().getUser().flag)
                .map(new HttpResultFunc<ShareInfoBean.ReturnMapBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 编辑我的还是添加数据
    public Observable<Object> editInterests(String tag, String userId) {
        return api.editInteresteds(tag, userId)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 添加积分
    public Observable<Object> addPoints (String category,String reason, String type){
        // The user id always comes from UserSession rather than from a parameter, so points go to
        // whoever is signed in when this method runs.
        return  api.addJiFen(UserSession.getInstance().getUserId(),category, reason, type)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
