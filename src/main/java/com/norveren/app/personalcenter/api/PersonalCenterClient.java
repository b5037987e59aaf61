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

import d.g_2;
import d.i.c_2;
import d.a.b.a_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalCenterClient {
    public static final int CONNECT_TIMEOUT_SECONDS = 10;
    public static final int READ_TIMEOUT_SECONDS = 60;
    private static PersonalCenterClient instance;
    private final Retrofit retrofit;
    private PersonalCenterService service;

    private PersonalCenterClient(){
        // timeouts (10 s, 60 s, 60 s), retry flag and interceptors on the client builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.b(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.c(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.c(false);
        builder.a(new HeaderInterceptor());
        builder.b(new LoggingInterceptor());
        OkHttpClient okHttpClient = builder.c();
        retrofit = new Retrofit.Builder()
                .baseUrl("http://app.learning-app.example:8080/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(PersonalCenterService.class);
    }

    public static PersonalCenterClient getInstance() {
        if (null == instance) {
            instance = new PersonalCenterClient();
        }
        return instance;
    }

    public g_2<List<CityBean>> getAreas(int id) {
        return service.getAreas(id)
                .t(new HttpResultFunc<List<CityBean>>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<List<CityListModel.ReturnMapBean>> getCities(int parentId, int level) {
        return service.queryCities(parentId, level)
                .t(new HttpResultFunc<List<CityListModel.ReturnMapBean>>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<List<FeedBackQuestListModel.ReturnMapBean>> getFeedbackQuestions() {
        return service.getFeedbackQuestions()
                .t(new HttpResultFunc<List<FeedBackQuestListModel.ReturnMapBean>>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<MyCollectionModel.ReturnMapBean> getCollections(String userId, int pageNum, int pageSize) {
        return service.getCollections(userId, pageNum, pageSize)
                .t(new HttpResultFunc<MyCollectionModel.ReturnMapBean>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<List<StudentModel.ReturnMapBean>> getStudents(String userId) {
        return service.getStudents(userId)
                .t(new HttpResultFunc<List<StudentModel.ReturnMapBean>>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<String> getSystemContent(String contentType) {
        return service.getSystemContent(UserSession.getInstance().getUserId(), contentType)
                .t(new HttpResultFunc<String>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> updateAvatar(String userId, String url) {
        return service.updateAvatar(userId, url)
                .t(new HttpResultFunc<>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> resetPassword(String phone, String smsCode, String newPassword) {
        return service.resetPassword(phone, smsCode, newPassword)
                .t(new HttpResultFunc<>())
                .d(c_2.e())
                .a(a_2.a());
    }

    public g_2<MyIntegralModel.ReturnMapBean> getIntegral(String stuId, int pageSize, int pageIndex) {
        return service.getIntegral(UserSession.getInstance().getUserId(), stuId, pageSize, pageIndex)
                .t(new HttpResultFunc<MyIntegralModel.ReturnMapBean>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<CheckVersionBean.ReturnMapBean> checkVersion(String version, int client) {
        return service.checkVersion(version, client)
                .t(new HttpResultFunc<CheckVersionBean.ReturnMapBean>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<String> uploadImage(String userId, String type, String image) {
        return service.uploadImage(userId, type, image, "")
                .t(new HttpResultFunc<String>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<List<CityBean>> getTopCities() {
        return service.getCities(0)
                .t(new HttpResultFunc<List<CityBean>>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Integer> addSignIn(String userId) {
        return service.addIntegral(userId, "签到", "签到", "3")
                .t(new HttpResultFunc<Integer>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> addCollect(String userId, String informationId) {
        return service.addCollect(userId, informationId)
                .t(new HttpResultFunc<>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<String> getJiFenRule() {
        return service.getJiFenRule(UserSession.getInstance().getUserId())
                .t(new HttpResultFunc<String>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<List<String>> getCityNames(String cityId) {
        return service.getCityNames(cityId)
                .t(new HttpResultFunc<List<String>>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> editStudentInfo(String userId, String id, String name, String phone, String grade, String school, String sex, String parent, int cityId) {
        return service.editStudentInfo(userId, id, name, phone, grade, school, sex, parent, cityId)
                .t(new HttpResultFunc<>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> changePassword(String userId, String oldPassword, String password, String determinePassword) {
        return service.changePassword(userId, oldPassword, password, determinePassword)
                .t(new HttpResultFunc<>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> updateUserInfo(String userId, String nickName) {
        return service.updateUserInfo(userId, nickName)
                .t(new HttpResultFunc<>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> deleteCollect(String userId, String deleteList) {
        return service.deleteCollect(userId, deleteList)
                .t(new HttpResultFunc<>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Object> publishCs(String userId, String csType, String csProblemId, String csProblem, String linkmanPhone, String email, String image) {
        return service.publishCs(userId, csType, csProblemId, csProblem, linkmanPhone, email, image)
                .t(new HttpResultFunc<>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<Integer> checkSignIn() {
        return service.checkSignIn(UserSession.getInstance().getUserId())
                .t(new HttpResultFunc<Integer>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<List<OutUrlsModel>> getOutUrls() {
        return service.getOutUrls(UserSession.getInstance().getUserId())
                .t(new HttpResultFunc<List<OutUrlsModel>>())
        .d(c_2.e())
        .a(a_2.a());
    }

    public g_2<String> getPageToken() {
        return service.getPageToken(UserSession.getInstance().getUserId())
                .t(new HttpResultFunc<String>())
                .d(c_2.e())
                .a(a_2.a());
    }
}
