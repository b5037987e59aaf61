/*
 * Declares the server's HTTP endpoints as a Retrofit interface whose methods return RxJava
 * Observables of an HttpResult envelope. Most calls are form-encoded POSTs whose @Field names set
 * the names sent on the wire, so a Java parameter can go out under another name (newPwd as
 * newPassword, noticeId as id); a few are GETs with @Query parameters. Relative paths resolve
 * against the base URL of the Retrofit that creates the proxy, while the upload methods name
 * FILE_UPLOAD_URL, an absolute address on the file host. ApiClient builds the proxy and wraps most
 * methods, and each request starts only on subscription.
 */
package com.norveren.app.common.api;

import com.norveren.app.center.model.ActivityBean;
import com.norveren.app.center.model.AreaBean;
import com.norveren.app.center.model.CityBean;
import com.norveren.app.center.model.FriendBean;
import com.norveren.app.center.model.GradeBean;
import com.norveren.app.center.model.GroupBean;
import com.norveren.app.center.model.GroupMember;
import com.norveren.app.center.model.HobbyBean;
import com.norveren.app.center.model.HomeAskBean;
import com.norveren.app.center.model.HomeBannerBean;
import com.norveren.app.center.model.HomePageBean;
import com.norveren.app.center.model.StartPageModel;
import com.norveren.app.center.model.User;
import com.norveren.app.news.bean.GroupFile;
import com.norveren.app.news.bean.GroupInfoBean;
import com.norveren.app.news.bean.NewCenterBean;
import com.norveren.app.news.bean.SelecteShareBean;
import com.norveren.app.news.bean.SystemNoticePage;
import com.norveren.app.news.bean.TempBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit service interface for handling API requests.
 * Defines all network endpoints for the application.
 */
public interface ApiService {

    /**
     * Sends an SMS verification code to the specified phone number.
     *
     * @param phone The user's phone number.
     * @param smsType The type of SMS being sent.
     * @return An observable for the API response.
     */
    @FormUrlEncoded
    @POST("user/appGetPhoneValidateCode.do")
    Observable<HttpResult<Object>> sendSmsCode(@Field("phone") String phone, @Field("smsType") String smsType);

    /**
     * Gets a piece of system content, such as the registration agreement.
     *
     * @param contentType The type of content to retrieve.
     * @return An observable that emits the content.
     */
    @FormUrlEncoded
    @POST("user/querySystemContent.do")
    Observable<HttpResult<String>> getSystemContent(@Field("contentType") String contentType);

    /**
     * Registers a new user with their phone number, password, and SMS verification code.
     *
     * @param phone The user's phone number.
     * @param pwd The user's chosen password.
     * @param smsCode The SMS verification code sent to the user's phone.
     * @return An observable that emits the newly created user's data.
     */
    @FormUrlEncoded
    @POST("user/userRegister.do")
    Observable<HttpResult<User>> registerUser(@Field("phone") String phone, @Field("password") String pwd, @Field("smsCode") String smsCode);

    /**
     * Resets a user's password.
     *
     * @param username The user's phone number.
     * @param newPwd The new password.
     * @param smsCode The SMS verification code.
     * @return An observable with the result of the password reset operation.
     */
    @FormUrlEncoded
    @POST("user/forgetPassword.do")
    Observable<HttpResult<User>> resetPassword(@Field("phone") String username, @Field("newPassword") String newPwd, @Field("smsCode") String smsCode);

    /**
     * Logs in a parent user using their phone number and an SMS verification code.
     *
     * @param phone The user's phone number.
     * @param smsCode The SMS verification code.
     * @param deviceToken The device token.
     * @return An observable that emits the logged-in user's data.
     */
    @FormUrlEncoded
    @POST("user/parentUserLogin.do")
    Observable<HttpResult<User>> loginByParent(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("device_token") String deviceToken);

    /**
     * Logs in a user using their phone number and password.
     *
     * @param phone The user's phone number.
     * @param pwd The user's password.
     * @param deviceToken The device token.
     * @return An observable that emits the logged-in user's data.
     */
    @FormUrlEncoded
    @POST("user/loginBypassword.do")
    Observable<HttpResult<User>> loginByPassword(@Field("phone") String phone, @Field("password") String pwd, @Field("device_token") String deviceToken);

    /**
     * Logs in a teacher using their username and password.
     *
     * @param username The teacher's username.
     * @param password The teacher's password.
     * @param deviceToken The device token.
     * @return An observable that emits the logged-in teacher's data.
     */
    @FormUrlEncoded
    @POST("user/appTeacherlogin.do")
    Observable<HttpResult<User>> loginTeacher(@Field("userName") String username, @Field("passWord") String password, @Field("device_token") String deviceToken);

    /**
     * Retrieves a list of all available grades.
     *
     * @return An observable that emits the list of grades.
     */
    @GET("user/getGradeList.do")
    Observable<HttpResult<List<GradeBean>>> getGradeList();

    /**
     * Retrieves a list of cities available in the app.
     *
     * @param id The ID to query cities by.
     * @return An observable that emits the list of cities.
     */
    @GET("user/choiceCity.do")
    Observable<HttpResult<List<CityBean>>> getCityList(@Query("id") int id);

    /**
     * Retrieves a list of areas within a specific city.
     *
     * @param id The city ID for which to retrieve areas.
     * @return An observable that emits the list of areas.
     */
    @GET("user/choiceArea.do")
    Observable<HttpResult<List<AreaBean>>> getAreaList(@Query("id") int id);

    /**
     * Retrieves a list of all available hobbies/interests.
     *
     * @return An observable that emits the list of hobbies.
     */
    @GET("user/queryAllHobbiesSign.do")
    Observable<HttpResult<List<HobbyBean>>> getHobbyList();

    /**
     * Queries the city list endpoint, parsing the result as hobbies.
     *
     * @return An observable that emits the parsed list.
     */
    @GET("user/choiceCity.do")
    Observable<HttpResult<List<HobbyBean>>> getCityHobbyList();

    /**
     * Updates a student's information.
     *
     * @param params A map of field names and their new values.
     * @return An observable that indicates the success or failure of the update.
     */
    @FormUrlEncoded
    @POST("user/editStuInformation.do")
    Observable<HttpResult<Object>> editStudentInfo(@FieldMap Map<String, String> params);

    /**
     * Allows a student to select their hobbies.
     *
     * @param userId The ID of the student.
     * @param iHobbyStr The hobby IDs as a list string.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/choiceStuHobbies.do")
    Observable<HttpResult<Object>> chooseStudentHobbies(@Field("userId") String userId, @Field("signIds") String iHobbyStr);

    /**
     * Retrieves a list of information items for the home screen.
     *
     * @return An observable that emits a list of home ask beans.
     */
    @POST("user/indexInformationList.do")
    Observable<HttpResult<List<HomeAskBean>>> getIndexInformation();

    /**
     * Retrieves banner content for the app's home screen.
     *
     * @return An observable that emits a list of home banner beans.
     */
    @POST("user/queryAppBanner.do")
    Observable<HttpResult<List<HomeBannerBean>>> getBannerList();

    /**
     * Retrieves the main data for the home page.
     *
     * @param userId The ID of the current user.
     * @param flag The user's flag.
     * @param cityId The city ID.
     * @return An observable that emits the home page data.
     */
    @FormUrlEncoded
    @POST("user/queryAppHomePageData.do")
    Observable<HttpResult<HomePageBean>> getHomePageData(@Field("userId") String userId, @Field("flag") int flag, @Field("cityId") int cityId);

    /**
     * Updates the browse count for a specific banner.
     *
     * @param bannerId The ID of the banner.
     * @return An observable that indicates the success or failure of the update.
     */
    @FormUrlEncoded
    @POST("user/updateBannerBrowseNum.do")
    Observable<HttpResult<Object>> updateBannerBrowseNum(@Field("bannerId") int bannerId);

    /**
     * Updates the read count for a specific notice.
     *
     * @param noticeId The ID of the notice.
     * @return An observable that indicates the success or failure of the update.
     */
    @FormUrlEncoded
    @POST("user/updateNoticeReadNum.do")
    Observable<HttpResult<Object>> updateNoticeReadNum(@Field("id") int noticeId);

    /**
     * Fetches a page token for a user.
     *
     * @param userId The ID of the user.
     * @return An observable that emits the page token.
     */
    @FormUrlEncoded
    @POST("user/appGetPageToken.do")
    Observable<HttpResult<String>> getPageToken(@Field("userId") String userId);

    /**
     * Retrieves the newest activities for a specific city.
     *
     * @param cityId The ID of the city.
     * @return An observable that emits a list of activities.
     */
    @FormUrlEncoded
    @POST("user/queryNewestActivity.do")
    Observable<HttpResult<List<ActivityBean>>> getNewestActivities(@Field("cityId") String cityId);

    /**
     * Retrieves a list of all groups a user is a member of.
     *
     * @param userId The ID of the user.
     * @return An observable that emits a list of groups.
     */
    @FormUrlEncoded
    @POST("user/queryUserAllGroups.do")
    Observable<HttpResult<List<GroupBean>>> getUserGroups(@Field("userId") String userId);

    /**
     * Retrieves a list of new friend requests.
     *
     * @param userId The ID of the user.
     * @param state The status of the friend requests.
     * @return An observable that emits a list of new friends.
     */
    @FormUrlEncoded
    @POST("user/queryUserNewFriends.do")
    Observable<HttpResult<List<FriendBean>>> getNewFriends(@Field("userId") String userId, @Field("acceptState") int state);

    /**
     * Retrieves a list of members for a specific group.
     *
     * @param userId The ID of the current user.
     * @param groupId The ID of the group.
     * @return An observable that emits a list of group members.
     */
    @FormUrlEncoded
    @POST("user/queryUserGroupMembers.do")
    Observable<HttpResult<List<GroupMember>>> getGroupMembers(@Field("userId") String userId, @Field("groupId") String groupId);

    /**
     * Sends a request to add another user as a friend.
     *
     * @param userId The ID of the current user.
     * @param friendId The ID of the friend to add.
     * @param userName The username of the current user.
     * @param friendName The username of the friend to add.
     * @param userNickName The nickname of the current user.
     * @param friendNickName The nickname of the friend to add.
     * @param userFlag The flag for the current user.
     * @param friendFlag The flag for the friend.
     * @return An observable that indicates the success or failure of the request.
     */
    @FormUrlEncoded
    @POST("user/addUserFriendsApply.do")
    Observable<HttpResult<String>> addFriendApply(@Field("userId") String userId,
                                           @Field("friendId") String friendId,
                                           @Field("userName") String userName,
                                           @Field("friendName") String friendName,
                                           @Field("userNick") String userNickName,
                                           @Field("friendNick") String friendNickName,
                                           @Field("userFlag") int userFlag,
                                           @Field("friendFlag") int friendFlag);

    /**
     * Retrieves the chat and activity notice data for the user.
     *
     * @param userId The ID of the current user.
     * @param userName The username of the current user.
     * @param cityId The city ID.
     * @return An observable that emits the new center data.
     */
    @FormUrlEncoded
    @POST("user/queryChatNoticeActivity.do")
    Observable<HttpResult<NewCenterBean>> getChatNoticeActivity(@Field("userId") String userId, @Field("userName") String userName, @Field("cityId") String cityId);

    /**
     * Checks if a user with a specific username is already a friend.
     *
     * @param friendName The username to check.
     * @param userName The username of the current user.
     * @return An observable that emits a temporary bean with a check result.
     */
    @FormUrlEncoded
    @POST("user/checkUserFriendsByAccount.do")
    Observable<HttpResult<TempBean>> checkFriendByAccount(@Field("friendName") String friendName, @Field("userName") String userName);

    /**
     * Accepts a friend request.
     *
     * @param friendName The username of the friend.
     * @param userName The username of the current user.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/aggreeUserFriendsApply.do")
    Observable<HttpResult<Object>> agreeFriendApply(@Field("friendName") String friendName, @Field("userName") String userName);

    /**
     * Deletes members from a group.
     *
     * @param groupId The ID of the group.
     * @param deleteList The members to be removed.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/deleteGroupMember.do")
    Observable<HttpResult<Object>> deleteGroupMember(@Field("groupId") String groupId, @Field("deleteList") String deleteList);

    /**
     * Retrieves information about a specific group.
     *
     * @param groupId The ID of the group.
     * @return An observable that emits the group information.
     */
    @FormUrlEncoded
    @POST("user/queryGroupsMessages.do")
    Observable<HttpResult<GroupInfoBean>> getGroupMessages(@Field("groupId") String groupId);

    /**
     * Mutes a specific member in a group.
     *
     * @param groupId The ID of the group.
     * @param userName The user name.
     * @param memberId The ID of the member to mute.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/muteGroupMember.do")
    Observable<HttpResult<Object>> muteGroupMember(@Field("groupId") String groupId, @Field("userName") String userName, @Field("memberId") String memberId);

    /**
     * Unmutes a specific member in a group.
     *
     * @param groupId The ID of the group.
     * @param userName The user name.
     * @param memberId The ID of the member to unmute.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/removeMuteGroupMember.do")
    Observable<HttpResult<Object>> unmuteGroupMember(@Field("groupId") String groupId, @Field("userName") String userName, @Field("memberId") String memberId);

    /**
     * Mutes all members in a group.
     *
     * @param groupId The ID of the group.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/muteAllGroupMember.do")
    Observable<HttpResult<Object>> muteAllMembers(@Field("groupId") String groupId);

    /**
     * Removes the mute status for all members in a group.
     *
     * @param groupId The ID of the group.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/removeAllMuteGroupMember.do")
    Observable<HttpResult<Object>> unmuteAllMembers(@Field("groupId") String groupId);

    /**
     * Updates the information or settings of a group.
     *
     * @param params A map of group data fields to be updated.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/alterGroupsMessages.do")
    Observable<HttpResult<Object>> alterGroupMessages(@FieldMap Map<String, String> params);

    /**
     * Retrieves a list of available chat friends and groups for sharing.
     *
     * @param userId The ID of the current user.
     * @param flag An integer flag to specify the type of list.
     * @return An observable that emits a list of share beans.
     */
    @FormUrlEncoded
    @POST("user/queryUserChatFriendGroupData.do")
    Observable<HttpResult<List<SelecteShareBean>>> getChatFriendGroups(@Field("userId") String userId, @Field("flag") int flag);

    /**
     * Retrieves a paginated list of system notices.
     *
     * @param userId The ID of the user.
     * @param pageNum The current page number.
     * @param pageSize The number of items per page.
     * @return An observable that emits a system notice page.
     */
    @FormUrlEncoded
    @POST("user/sysNoticeList.do")
    Observable<HttpResult<SystemNoticePage>> getSystemNoticeList(@Field("userId") String userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    // --- File Upload Endpoints ---

    @Multipart
    @POST(ApiUrls.FILE_UPLOAD_URL)
    Observable<HttpResult<Object>> uploadMultipartWithName(@Part MultipartBody.Part multipart, @Part("filename") RequestBody fileName);

    @Multipart
    @POST(ApiUrls.FILE_UPLOAD_URL)
    Observable<HttpResult<Object>> uploadFileWithName(@Part("ffffff\"; filename=") RequestBody body, @Part("filename") RequestBody fileName);

    /**
     * Uploads a file using multipart/form-data.
     *
     * @param body The file to be uploaded.
     * @return An observable that emits the result of the file upload.
     */
    @Multipart
    @POST(ApiUrls.FILE_UPLOAD_URL)
    Observable<HttpResult<Object>> uploadFile(@Part("file\"; filename=test.jpg") RequestBody body);

    /**
     * Uploads multiple files using multipart/form-data.
     *
     * @param files A map of file parts, where keys are field names and values are the file bodies.
     * @return An observable that emits the result of the file upload.
     */
    @Multipart
    @POST(ApiUrls.FILE_UPLOAD_URL)
    Observable<HttpResult<Object>> uploadFileParts(@PartMap Map<String, RequestBody> files);

    /**
     * Inserts a record for a file uploaded to a group.
     *
     * @param params A map of data related to the file and group.
     * @return An observable that indicates the success or failure of the operation.
     */
    @FormUrlEncoded
    @POST("user/insertGroupFile.do")
    Observable<HttpResult<Object>> insertGroupFile(@FieldMap Map<String, String> params);

    /**
     * Retrieves a list of all files shared in a specific group.
     *
     * @param userId The ID of the user.
     * @param groupId The ID of the group.
     * @return An observable that emits a list of group files.
     */
    @FormUrlEncoded
    @POST("user/selectGroupFile.do")
    Observable<HttpResult<List<GroupFile>>> getGroupFiles(@Field("userId") String userId, @Field("groupId") String groupId);

    /**
     * Retrieves a list of start page models to be displayed on app startup.
     *
     * @param pageType An integer specifying the page type.
     * @return An observable that emits a list of start page models.
     */
    @FormUrlEncoded
    @POST("user/queryStartPage.do")
    Observable<HttpResult<List<StartPageModel.ReturnMapBean>>> getStartPages(@Field("type") int pageType);
}
