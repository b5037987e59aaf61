/*
 * Wraps the personal-center HTTP endpoints in Observables that an Android screen can subscribe to
 * directly. One lazily built instance owns a single OkHttp client and a Retrofit-generated
 * PersonalCenterService. Every public method passes its arguments to the matching service method
 * and maps the HttpResult envelope to its payload type through HttpResultFunc. It then runs the
 * request on the IO scheduler and delivers the result or error on the Android main thread. Some
 * methods take the user id from UserSession instead of a parameter. Nothing is sent until a caller
 * subscribes, and each subscription sends its own request.
 */
package com.norveren.app.personalcenter.api;

import com.norveren.app.UserSession;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.StudentModel;
import com.norveren.app.common.api.HeaderInterceptor;
import com.norveren.app.common.api.HttpResultFunc;
import com.norveren.app.common.api.LoggingInterceptor;
import com.norveren.app.personalcenter.model.CheckVersionBean;
import com.norveren.app.personalcenter.model.CityListModel;
import com.norveren.app.personalcenter.model.FeedBackQuestListModel;
import com.norveren.app.personalcenter.model.MyCollectionModel;
import com.norveren.app.personalcenter.model.MyIntegralModel;
import com.norveren.app.personalcenter.model.OutUrlsModel;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalCenterClient {
    /**
     * The write timeout reuses READ_TIMEOUT_SECONDS, so changing this value changes both the read
     * limit and the write limit.
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 10;
    public static final int READ_TIMEOUT_SECONDS = 60;
    /**
     * Shared instance, created by the first getInstance call and never reset in this class.
     */
    private static PersonalCenterClient instance;
    private final Retrofit retrofit;
    /**
     * Retrofit-generated implementation of PersonalCenterService that every public method
     * delegates to.
     */
    private PersonalCenterService service;

    private PersonalCenterClient(){
        // timeouts (10 s, 60 s, 60 s), retry flag and interceptors on the client builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);
        // HeaderInterceptor is an application interceptor and LoggingInterceptor a network
        // interceptor, so OkHttp always runs the header step first and logging sees the request as
        // it goes out, once per network attempt.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addNetworkInterceptor(new LoggingInterceptor());
        OkHttpClient okHttpClient = builder.build();
        // The base URL ends with a slash so relative service paths such as user/choiceCity.do
        // resolve under it; Gson parses bodies into the HttpResult types, and the RxJava adapter
        // lets service methods return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://app.learning-app.example:8080/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(PersonalCenterService.class);
    }

    /**
     * Builds the client on first use; later calls return the same object, so all callers share one
     * connection pool and one service.
     */
    public static PersonalCenterClient getInstance() {
        if (null == instance) {
            instance = new PersonalCenterClient();
        }
        return instance;
    }

    /**
     * Posts the id as a form field to the area endpoint. Every method below follows the same
     * pattern: map turns HttpResult<T> into T, subscribeOn moves the blocking Retrofit call onto
     * an IO thread, and observeOn hands values and errors to the main thread so subscribers can
     * update views.
     */
    public Observable<List<CityBean>> getAreas(int id) {
        return service.getAreas(id)
                .map(new HttpResultFunc<List<CityBean>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls queryCities on user/queryCity.do with a parent id and a level, not the service's
     * getCities method, which getTopCities uses.
     */
    public Observable<List<CityListModel.ReturnMapBean>> getCities(int parentId, int level) {
        return service.queryCities(parentId, level)
                .map(new HttpResultFunc<List<CityListModel.ReturnMapBean>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<FeedBackQuestListModel.ReturnMapBean>> getFeedbackQuestions() {
        return service.getFeedbackQuestions()
                .map(new HttpResultFunc<List<FeedBackQuestListModel.ReturnMapBean>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNum and pageSize are passed through unchanged; the client keeps no paging state, so
     * callers track the current page themselves.
     */
    public Observable<MyCollectionModel.ReturnMapBean> getCollections(String userId, int pageNum, int pageSize) {
        return service.getCollections(userId, pageNum, pageSize)
                .map(new HttpResultFunc<MyCollectionModel.ReturnMapBean>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<StudentModel.ReturnMapBean>> getStudents(String userId) {
        return service.getStudents(userId)
                .map(new HttpResultFunc<List<StudentModel.ReturnMapBean>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user id is read from UserSession when this method is called, not at subscription. An
     * Observable built before login therefore keeps the id that was current when it was built.
     */
    public Observable<String> getSystemContent(String contentType) {
        return service.getSystemContent(UserSession.getInstance().getUserId(), contentType)
                .map(new HttpResultFunc<String>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends url as the avatar field of user/updateUserInformation.do; updateUserInfo targets the
     * same path with a GET and a nickName query instead.
     */
    public Observable<Object> updateAvatar(String userId, String url) {
        return service.updateAvatar(userId, url)
                .map(new HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> resetPassword(String phone, String smsCode, String newPassword) {
        return service.resetPassword(phone, smsCode, newPassword)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Page size comes before page index here, the reverse of getCollections. The logged-in user id
     * comes from UserSession, and stuId is passed as given.
     */
    public Observable<MyIntegralModel.ReturnMapBean> getIntegral(String stuId, int pageSize, int pageIndex) {
        return service.getIntegral(UserSession.getInstance().getUserId(), stuId, pageSize, pageIndex)
                .map(new HttpResultFunc<MyIntegralModel.ReturnMapBean>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckVersionBean.ReturnMapBean> checkVersion(String version, int client) {
        return service.checkVersion(version, client)
                .map(new HttpResultFunc<CheckVersionBean.ReturnMapBean>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes to a separate file host because the service method carries an absolute URL. The fourth
     * field, context, is always sent as an empty string.
     */
    public Observable<String> uploadImage(String userId, String type, String image) {
        return service.uploadImage(userId, type, image, "")
                .map(new HttpResultFunc<String>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the GET city list with id fixed at 0.
     */
    public Observable<List<CityBean>> getTopCities() {
        return service.getCities(0)
                .map(new HttpResultFunc<List<CityBean>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts fixed category and reason strings with type "3"; the Integer payload is passed on as
     * the server returns it.
     */
    public Observable<Integer> addSignIn(String userId) {
        return service.addIntegral(userId, "签到", "签到", "3")
                .map(new HttpResultFunc<Integer>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> addCollect(String userId, String informationId) {
        return service.addCollect(userId, informationId)
                .map(new HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getJiFenRule() {
        return service.getJiFenRule(UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<String>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<String>> getCityNames(String cityId) {
        return service.getCityNames(cityId)
                .map(new HttpResultFunc<List<String>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> editStudentInfo(String userId, String id, String name, String phone, String grade, String school, String sex, String parent, int cityId) {
        return service.editStudentInfo(userId, id, name, phone, grade, school, sex, parent, cityId)
                .map(new HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> changePassword(String userId, String oldPassword, String password, String determinePassword) {
        return service.changePassword(userId, oldPassword, password, determinePassword)
                .map(new HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the nickname is sent; other profile fields are changed through their own methods, such
     * as updateAvatar.
     */
    public Observable<Object> updateUserInfo(String userId, String nickName) {
        return service.updateUserInfo(userId, nickName)
                .map(new HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * deleteList is a single string field, so to remove several items the caller must combine them
     * into one string.
     */
    public Observable<Object> deleteCollect(String userId, String deleteList) {
        return service.deleteCollect(userId, deleteList)
                .map(new HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> publishCs(String userId, String csType, String csProblemId, String csProblem, String linkmanPhone, String email, String image) {
        return service.publishCs(userId, csType, csProblemId, csProblem, linkmanPhone, email, image)
                .map(new HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the session's user id at call time, like getSystemContent.
     */
    public Observable<Integer> checkSignIn() {
        return service.checkSignIn(UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<Integer>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<OutUrlsModel>> getOutUrls() {
        return service.getOutUrls(UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<List<OutUrlsModel>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the user id from UserSession when called, and emits the String payload on the main
     * thread.
     */
    public Observable<String> getPageToken() {
        return service.getPageToken(UserSession.getInstance().getUserId())
                .map(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
