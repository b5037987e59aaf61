/*
 * Declares the personal-center HTTP API for Retrofit. Each method is one endpoint: its annotations
 * give the verb and path, and its parameters become query or form fields. Every response is parsed
 * into an HttpResult wrapper around the payload type. Each method returns an Observable that sends
 * the request when subscribed. PersonalCenterClient calls these methods and unwraps the results.
 */
package com.norveren.app.personalcenter.api;

import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.StudentModel;
import com.norveren.app.common.api.HttpResult;
import com.norveren.app.personalcenter.model.CheckVersionBean;
import com.norveren.app.personalcenter.model.CityListModel;
import com.norveren.app.personalcenter.model.FeedBackQuestListModel;
import com.norveren.app.personalcenter.model.MyCollectionModel;
import com.norveren.app.personalcenter.model.MyIntegralModel;
import com.norveren.app.personalcenter.model.OutUrlsModel;

import rx.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PersonalCenterService {
    @GET("user/choiceCity.do")
    Observable<HttpResult<List<CityBean>>> getCities(@Query("id") int id);

    @FormUrlEncoded
    @POST("user/choiceArea.do")
    Observable<HttpResult<List<CityBean>>> getAreas(@Field("id") int id);

    @GET("user/suggestionProblemList.do")
    Observable<HttpResult<List<FeedBackQuestListModel.ReturnMapBean>>> getFeedbackQuestions();

    @FormUrlEncoded
    @POST("user/appUserStuList.do")
    Observable<HttpResult<List<StudentModel.ReturnMapBean>>> getStudents(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("user/CollectInformationList.do")
    Observable<HttpResult<MyCollectionModel.ReturnMapBean>> getCollections(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("user/querySystemContent.do")
    Observable<HttpResult<String>> getSystemContent(@Field("userId") String userId, @Field("contentType") String contentType);

    /**
     * The Java parameter is named stream, but the wire field is avatar, and the client passes a
     * URL string into it.
     */
    @FormUrlEncoded
    @POST("user/updateUserInformation.do")
    Observable<HttpResult<Object>> updateAvatar(@Field("userId") String userId, @Field("avatar") String stream);

    @FormUrlEncoded
    @POST("user/modifyPasswordBySmsCode.do")
    Observable<HttpResult<Object>> resetPassword(@Field("phone") String phone, @Field("SmsCode") String smsCode, @Field("newPassWord") String newPassword);

    @FormUrlEncoded
    @POST("user/myJiFen.do")
    Observable<HttpResult<MyIntegralModel.ReturnMapBean>> getIntegral(@Field("userId") String userId, @Field("stuId") String stuId, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @GET("user/queryAppUpdateVersion.do")
    Observable<HttpResult<CheckVersionBean.ReturnMapBean>> checkVersion(@Query("versionNum") String version, @Query("client") int client);

    /**
     * This absolute URL overrides the base URL, so uploads go to another host and port while still
     * using the same OkHttp client and interceptors. The server field names are userid, filetype,
     * data and context.
     */
    @FormUrlEncoded
    @POST("http://file.learning-app.example:8080/file_upload/mobileImageUpload.do")
    Observable<HttpResult<String>> uploadImage(@Field("userid") String userId, @Field("filetype") String type, @Field("data") String image, @Field("context") String path);

    @FormUrlEncoded
    @POST("user/queryCity.do")
    Observable<HttpResult<List<CityListModel.ReturnMapBean>>> queryCities(@Field("parentId") int parentId, @Field("level") int level);

    /**
     * Reason is capitalized on the wire, and type is sent as text rather than a number.
     */
    @FormUrlEncoded
    @POST("user/addJiFen.do")
    Observable<HttpResult<Integer>> addIntegral(@Field("userId") String userId, @Field("category") String category, @Field("Reason") String reason, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/addUserCollect.do")
    Observable<HttpResult<Object>> addCollect(@Field("userId") String userId, @Field("informationId") String informationId);

    @FormUrlEncoded
    @POST("user/toJiFenRule.do")
    Observable<HttpResult<String>> getJiFenRule(@Field("userId") String userId);

    /**
     * The form field is AreaID, while the client's parameter is named cityId.
     */
    @FormUrlEncoded
    @POST("user/queryCityName.do")
    Observable<HttpResult<List<String>>> getCityNames(@Field("AreaID") String id);

    /**
     * areaId is an int, sent as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("user/editStuInformation.do")
    Observable<HttpResult<Object>> editStudentInfo(@Field("userId") String userId, @Field("stuId") String stuId, @Field("stuName") String stuName, @Field("phone") String phone, @Field("grade") String grade, @Field("school") String school, @Field("sex") String sex, @Field("parent") String parent, @Field("areaId") int areaId);

    @FormUrlEncoded
    @POST("user/modifyPassword.do")
    Observable<HttpResult<Object>> changePassword(@Field("userId") String userId, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("determinePassword") String determinePassword);

    /**
     * Same path as updateAvatar but sent as a GET, so nickName travels in the URL query instead of
     * a body.
     */
    @GET("user/updateUserInformation.do")
    Observable<HttpResult<Object>> updateUserInfo(@Query("userId") String userId, @Query("nickName") String nickName);

    @FormUrlEncoded
    @POST("user/deleteUserCollect.do")
    Observable<HttpResult<Object>> deleteCollect(@Field("userId") String userId, @Field("deleteList") String deleteList);

    @FormUrlEncoded
    @POST("user/PublishedCS.do")
    Observable<HttpResult<Object>> publishCs(@Field("userId") String userId, @Field("csType") String csType, @Field("csProblemId") String csProblemId, @Field("csProblem") String csProblem, @Field("linkmanPhone") String linkmanPhone, @Field("email") String email, @Field("image") String image);

    @FormUrlEncoded
    @POST("user/checkUserSignInformation.do")
    Observable<HttpResult<Integer>> checkSignIn(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("user/appGetPersonJumUrl.do")
    Observable<HttpResult<List<OutUrlsModel>>> getOutUrls(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("user/appGetPageToken.do")
    Observable<HttpResult<String>> getPageToken(@Field("userId") String userId);
}
