/*
 * Builds one shared Retrofit-backed ApiService over OkHttp and exposes each endpoint as an RxJava
 * Observable of the unwrapped payload. Every wrapper uses the same chain: it calls the service
 * method, maps the HttpResult envelope to its data with HttpResultFunc, runs the request on the IO
 * scheduler, and delivers onNext and onError on the Android main thread. Callers get the client
 * through getInstance, which creates it on first use. newApiService instead returns a separate
 * service without the header interceptor, and its calls are neither unwrapped nor scheduled. Two
 * wrappers read the city id from UserSession, so a user must be in the session before calling
 * them.
 */
package com.norveren.app.common.api;

import com.norveren.app.UserSession;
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
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton API client that builds the Retrofit service and wraps its calls,
 * unwrapping the result and subscribing on the IO scheduler with delivery on the main thread.
 */
public class ApiClient {
    /**
     * Connect timeout, counted in seconds because both client builders pass it with
     * TimeUnit.SECONDS.
     */
    public static final int TIMEOUT_CONNECT = 20;
    /**
     * Shared by the read and write timeouts, so a single read or a single write that makes no
     * progress for 20 seconds fails the call.
     */
    public static final int TIMEOUT_READ = 20;

    /**
     * Created lazily by getInstance and then shared by every caller for the life of the process.
     */
    private static ApiClient instance;
    /**
     * The Retrofit instance built in the constructor; apiService is generated from it, and it
     * carries the base URL, converter and call adapter.
     */
    private Retrofit retrofit;
    /**
     * Generated proxy for ApiService. Every wrapper below delegates to it, so all of them share
     * the headers, logging and timeouts set up in the constructor.
     */
    private ApiService apiService;

    /**
     * Private, so instances come only from getInstance, and the HTTP stack is built once.
     */
    private ApiClient() {
        // The OkHttp client gets its timeouts from the constants above, then its interceptors,
        // before build freezes the configuration.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        // Application interceptor: it runs once per call, before OkHttp's own retry and redirect
        // handling, so whatever it adds applies to every request made through apiService.
        builder.addInterceptor(new HeaderInterceptor());
        // Network interceptor: it runs for each request actually sent on the wire, after the
        // application interceptors, so it sees the headers HeaderInterceptor added as well as any
        // redirect hops.
        builder.addNetworkInterceptor(new LoggingInterceptor());
        OkHttpClient client = builder.build();

        // Relative paths in ApiService resolve against BASE_URL; for example
        // "user/getGradeList.do" becomes BASE_URL followed by that path. Retrofit requires the
        // base URL to end with "/", which BASE_URL does. Gson parses each JSON body into the
        // HttpResult type that the method declares, and the RxJava adapter lets methods return
        // Observable. Absolute URLs such as FILE_UPLOAD_URL bypass the base URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Creates the proxy whose methods turn each annotated ApiService call into an HTTP request
        // on the client built above.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Gets the singleton instance of the ApiClient.
     * @return The ApiClient instance.
     */
    public static ApiClient getInstance() {
        // Constructs the client only on the first call. Every later call returns the same object,
        // so the OkHttp client and its connection pool are built once.
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Creates a new ApiService instance whose client has no HeaderInterceptor.
     * @return A new ApiService instance.
     */
    public ApiService newApiService() {
        // Uses the same timeouts as the shared client but adds no HeaderInterceptor, so requests
        // carry only what the service method itself sets.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        // Logging stays, as a network interceptor, so requests from this service still appear on
        // the wire log.
        builder.addNetworkInterceptor(new LoggingInterceptor());
        OkHttpClient client = builder.build();

        // Each call builds a fresh OkHttp client and Retrofit, so callers should keep the returned
        // service instead of calling this once per request.
        Retrofit r = new Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // The returned service is raw: its Observables emit the HttpResult envelope and run and
        // deliver on whatever thread subscribes, so callers must add map, subscribeOn and
        // observeOn themselves.
        return r.create(ApiService.class);
    }

    /**
     * Sends an SMS verification code to the specified phone number.
     * @param phone The user's phone number.
     * @param smsType The type of SMS.
     * @return An observable for the send code result.
     */
    public Observable<Object> sendSmsCode(String phone, String smsType) {
        // Nothing is sent until subscription, and each subscription sends a new request.
        // subscribeOn(io) moves the blocking HTTP call and the map step onto an IO thread, and
        // observeOn(mainThread) hands the unwrapped value or the error to the subscriber on the
        // Android main thread. Every wrapper below repeats this chain.
        return apiService.sendSmsCode(phone, smsType)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the content of the registration agreement.
     * @return An observable for the agreement text.
     */
    public Observable<String> getRegistrationAgreement() {
        // Sends the fixed contentType key "theRegistrationAgreement" to the system content
        // endpoint; the emitted String is the unwrapped payload.
        return apiService.getSystemContent("theRegistrationAgreement")
                .map(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Registers a new user.
     * @param phone The user's phone number.
     * @param pwd The user's password.
     * @param smsCode The verification code sent to the phone.
     * @return An observable for the registered user model.
     */
    public Observable<User> registerUser(String phone, String pwd, String smsCode) {
        // The phone, password and code go out as the form fields phone, password and smsCode.
        return apiService.registerUser(phone, pwd, smsCode)
                .map(new HttpResultFunc<User>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resets a user's password.
     * @param phone The user's phone number.
     * @param newPwd The new password.
     * @param smsCode The verification code.
     * @return An observable for the password reset result.
     */
    public Observable<User> resetPassword(String phone, String newPwd, String smsCode) {
        // newPwd is posted in the newPassword field, and the unwrapped payload is parsed as a
        // User.
        return apiService.resetPassword(phone, newPwd, smsCode)
                .map(new HttpResultFunc<User>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs in a parent user with their phone and SMS code.
     * @param phone The user's phone number.
     * @param smsCode The verification code.
     * @param deviceToken The device token.
     * @return An observable for the logged-in user model.
     */
    public Observable<User> loginByParent(String phone, String smsCode, String deviceToken) {
        // deviceToken is posted as device_token together with the phone and the SMS code.
        return apiService.loginByParent(phone, smsCode, deviceToken)
                .map(new HttpResultFunc<User>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs in a user with their phone and password.
     * @param phone The user's phone number.
     * @param pwd The user's password.
     * @param deviceToken The device token.
     * @return An observable for the logged-in user model.
     */
    public Observable<User> loginByPassword(String phone, String pwd, String deviceToken) {
        // Sends the same device_token field as the SMS login; only the credential field differs,
        // password instead of smsCode.
        return apiService.loginByPassword(phone, pwd, deviceToken)
                .map(new HttpResultFunc<User>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs in a teacher with their username and password.
     * @param username The teacher's username.
     * @param pwd The teacher's password.
     * @param deviceToken The device token.
     * @return An observable for the logged-in user model.
     */
    public Observable<User> loginTeacher(String username, String pwd, String deviceToken) {
        // Sends the userName and passWord fields, so this login names the account by username
        // rather than by phone.
        return apiService.loginTeacher(username, pwd, deviceToken)
                .map(new HttpResultFunc<User>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the list of available grades.
     * @return An observable for the list of grades.
     */
    public Observable<List<GradeBean>> getGradeList() {
        // A GET with no parameters; the whole list arrives as a single emission.
        return apiService.getGradeList()
                .map(new HttpResultFunc<List<GradeBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the list of cities.
     * @return An observable for the list of cities.
     */
    public Observable<List<CityBean>> getCityList() {
        // Always sends id 0 as the query parameter, whereas getAreaList passes a city id from the
        // caller to a different endpoint.
        return apiService.getCityList(0)
                .map(new HttpResultFunc<List<CityBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a list of areas within a city.
     * @param cityId The ID of the city.
     * @return An observable for the list of areas.
     */
    public Observable<List<AreaBean>> getAreaList(int cityId) {
        // cityId becomes the id query parameter; for example, 12 yields choiceArea.do?id=12.
        return apiService.getAreaList(cityId)
                .map(new HttpResultFunc<List<AreaBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the list of available hobbies.
     * @return An observable for the list of hobbies.
     */
    public Observable<List<HobbyBean>> getHobbyList() {
        // A GET with no parameters; the hobby list arrives as one emission.
        return apiService.getHobbyList()
                .map(new HttpResultFunc<List<HobbyBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Edits a student's information.
     * @param params A map of student information fields to update.
     * @return An observable for the update result.
     */
    public Observable<Object> editStudentInfo(Map<String, String> params) {
        // Each map entry becomes one form field, so the keys must match what the server reads;
        // nothing checks them here, and Retrofit rejects a null key or value in a field map.
        return apiService.editStudentInfo(params)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the hobbies for a student.
     * @param userId The user's ID.
     * @param hobbyList A list of hobby IDs.
     * @return An observable for the update result.
     */
    public Observable<Object> chooseStudentHobbies(String userId, List<String> hobbyList) {
        // Sends the list in its toString form as the signIds field. For the standard java.util
        // lists, ["3", "7"] becomes "[3, 7]" and an empty list becomes "[]". A null hobbyList
        // throws NullPointerException here, before any Observable is returned.
        return apiService.chooseStudentHobbies(userId, hobbyList.toString())
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the information list for the home screen.
     * @return An observable for the list of information items.
     */
    public Observable<List<HomeAskBean>> getHomeAskList() {
        // Calls the index information endpoint, which takes no parameters.
        return apiService.getIndexInformation()
                .map(new HttpResultFunc<List<HomeAskBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a list of banners for the home screen.
     * @return An observable for the list of banners.
     */
    public Observable<List<HomeBannerBean>> getBannerList() {
        // A POST with no fields; the banners arrive together in one list.
        return apiService.getBannerList()
                .map(new HttpResultFunc<List<HomeBannerBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the main data for the home page.
     * @param userId The user's ID.
     * @param flag The user's flag.
     * @param cityId The city ID.
     * @return An observable for the home page data.
     */
    public Observable<HomePageBean> getHomePageData(String userId, int flag, int cityId) {
        // flag and cityId are sent as int form fields next to userId.
        return apiService.getHomePageData(userId, flag, cityId)
                .map(new HttpResultFunc<HomePageBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Updates the browse count for a banner.
     * @param bannerId The banner's ID.
     * @return An observable for the update result.
     */
    public Observable<Object> updateBannerBrowseNum(int bannerId) {
        // Only the banner id is posted, in the bannerId field.
        return apiService.updateBannerBrowseNum(bannerId)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Updates the read count for a notice.
     * @param noticeId The notice's ID.
     * @return An observable for the update result.
     */
    public Observable<Object> updateNoticeReadNum(int noticeId) {
        // The notice id is posted under the field name id, not noticeId.
        return apiService.updateNoticeReadNum(noticeId)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the page token for a user.
     * @param userId The user's ID.
     * @return An observable for the page token.
     */
    public Observable<String> getSystemContent(String userId) {
        // Posts userId to the page-token endpoint, not to the service's getSystemContent; the
        // registration agreement comes from getRegistrationAgreement instead.
        return apiService.getPageToken(userId)
                .map(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the newest activities for the current user's city.
     * @return An observable for the list of activities.
     */
    public Observable<List<ActivityBean>> getNewestActivities() {
        // Takes the city from the current session instead of a parameter, and string concatenation
        // turns the field into text; for example, 12 becomes "12". If getUser() returns null, the
        // field access throws NullPointerException in the caller's thread before any request is
        // built.
        String cityId = "" + UserSession.getInstance().getUser().cityId;
        return apiService.getNewestActivities(cityId)
                .map(new HttpResultFunc<List<ActivityBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a list of groups the user belongs to.
     * @param userId The user's ID.
     * @return An observable for the list of groups.
     */
    public Observable<List<GroupBean>> getUserGroups(String userId) {
        // The user id is the only field sent; the groups arrive as one list.
        return apiService.getUserGroups(userId)
                .map(new HttpResultFunc<List<GroupBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a list of new friend requests.
     * @param userId The user's ID.
     * @param acceptState The status of the friend request.
     * @return An observable for the list of new friends.
     */
    public Observable<List<FriendBean>> getNewFriends(String userId, int acceptState) {
        // acceptState is passed through unchanged as an int form field.
        return apiService.getNewFriends(userId, acceptState)
                .map(new HttpResultFunc<List<FriendBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the members of a specific group.
     * @param userId The user's ID.
     * @param groupId The group's ID.
     * @return An observable for the list of group members.
     */
    public Observable<List<GroupMember>> getGroupMembers(String userId, String groupId) {
        // Both ids are sent as string form fields.
        return apiService.getGroupMembers(userId, groupId)
                .map(new HttpResultFunc<List<GroupMember>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a friend request.
     * @param userId The current user's ID.
     * @param friendId The friend's ID.
     * @param userName The current user's name.
     * @param friendName The friend's name.
     * @param userNick The current user's nickname.
     * @param friendNick The friend's nickname.
     * @param userFlag The current user's flag.
     * @param friendFlag The friend's flag.
     * @return An observable for the request result.
     */
    public Observable<String> addFriendApply(String userId, String friendId, String userName, String friendName, String userNick, String friendNick, int userFlag, int friendFlag) {
        // All eight values are passed by position. Neighbouring parameters share a type, so
        // swapping two names or the two flags still compiles, and the order must match the service
        // signature.
        return apiService.addFriendApply(userId, friendId, userName, friendName, userNick, friendNick, userFlag, friendFlag)
                .map(new HttpResultFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets data for the chat notice activity center.
     * @param userId The user's ID.
     * @param userName The user's name.
     * @return An observable for the center data.
     */
    public Observable<NewCenterBean> getNewCenter(String userId, String userName) {
        // Uses the same session lookup as getNewestActivities, so getUser() must not return null
        // here either.
        String cityId = "" + UserSession.getInstance().getUser().cityId;
        // Calls the chat notice activity endpoint with the user id, the user name and the city
        // from the session.
        return apiService.getChatNoticeActivity(userId, userName, cityId)
                .map(new HttpResultFunc<NewCenterBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks if a user is already a friend.
     * @param friendName The username of the potential friend.
     * @param userName The current user's name.
     * @return An observable for the check result.
     */
    public Observable<TempBean> checkFriendByAccount(String friendName, String userName) {
        // Both sides are identified by account name, not by id.
        return apiService.checkFriendByAccount(friendName, userName)
                .map(new HttpResultFunc<TempBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Agrees to a friend request.
     * @param friendName The friend's name.
     * @param userName The current user's name.
     * @return An observable for the agreement result.
     */
    public Observable<Object> agreeFriendApply(String friendName, String userName) {
        // Accepts by names only, whereas addFriendApply sends both ids and names.
        return apiService.agreeFriendApply(friendName, userName)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes members from a group.
     * @param groupId The group's ID.
     * @param userIds The members to remove.
     * @return An observable for the deletion result.
     */
    public Observable<Object> deleteGroupMember(String groupId, String userIds) {
        // userIds is posted as-is in the deleteList field, so the caller must build whatever list
        // format the server expects.
        return apiService.deleteGroupMember(groupId, userIds)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets information about a group.
     * @param groupId The group's ID.
     * @return An observable for the group information.
     */
    public Observable<GroupInfoBean> getGroupInfo(String groupId) {
        // Calls the group messages endpoint and parses the payload as GroupInfoBean.
        return apiService.getGroupMessages(groupId)
                .map(new HttpResultFunc<GroupInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mutes a member in a group.
     * @param groupId The group's ID.
     * @param userName The user name.
     * @param memberId The ID of the member to mute.
     * @return An observable for the mute result.
     */
    public Observable<Object> muteGroupMember(String groupId, String userName, String memberId) {
        // memberId names the member being muted, and userName is sent alongside it.
        return apiService.muteGroupMember(groupId, userName, memberId)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unmutes a member in a group.
     * @param groupId The group's ID.
     * @param userName The user name.
     * @param memberId The ID of the member to unmute.
     * @return An observable for the unmute result.
     */
    public Observable<Object> unmuteGroupMember(String groupId, String userName, String memberId) {
        // Mirrors muteGroupMember, posting the same three fields to the remove-mute endpoint.
        return apiService.unmuteGroupMember(groupId, userName, memberId)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mutes all members in a group.
     * @param groupId The group's ID.
     * @return An observable for the mute all result.
     */
    public Observable<Object> muteAllMembers(String groupId) {
        // Only the group id is sent.
        return apiService.muteAllMembers(groupId)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unmutes all members in a group.
     * @param groupId The group's ID.
     * @return An observable for the unmute all result.
     */
    public Observable<Object> unmuteAllMembers(String groupId) {
        // Posts only the group id, to the remove-all-mute endpoint.
        return apiService.unmuteAllMembers(groupId)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Alters the messages or settings of a group.
     * @param params A map of group fields to update.
     * @return An observable for the alteration result.
     */
    public Observable<Object> alterGroupMessages(Map<String, String> params) {
        // As in editStudentInfo, each map entry becomes a form field that is sent without checks.
        return apiService.alterGroupMessages(params)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the friend and group list for sharing purposes.
     * @param userId The user's ID.
     * @param flag A flag to specify the type of chat list.
     * @return An observable for the list of chat items.
     */
    public Observable<List<SelecteShareBean>> getChatFriendGroups(String userId, int flag) {
        // The flag is posted unchanged as the flag field together with userId.
        return apiService.getChatFriendGroups(userId, flag)
                .map(new HttpResultFunc<List<SelecteShareBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a paginated list of system notices.
     * @param userId The user's ID.
     * @param pageIndex The current page number.
     * @param pageSize The number of items per page.
     * @return An observable for the paginated notice list.
     */
    public Observable<SystemNoticePage> getSystemNoticeList(String userId, int pageIndex, int pageSize) {
        // pageIndex goes out as the pageNum field, and pageSize is passed through as given.
        return apiService.getSystemNoticeList(userId, pageIndex, pageSize)
                .map(new HttpResultFunc<SystemNoticePage>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // --- File Upload Methods ---

    /**
     * Uploads a multipart file.
     * @param multipart The file part.
     * @return An observable for the upload result.
     */
    public Observable<Object> uploadMultipart(MultipartBody.Part multipart) {
        // Passes null for the filename part. Retrofit leaves out null @Part values, so the request
        // carries only the given part, and it goes to the absolute FILE_UPLOAD_URL rather than
        // BASE_URL.
        return apiService.uploadMultipartWithName(multipart, null)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads a file.
     * @param file The file to upload.
     * @return An observable for the upload result.
     */
    public Observable<Object> uploadFile(RequestBody file) {
        // The body goes out under a part header whose name and filename are fixed in the service
        // annotation, whatever file the body actually holds.
        return apiService.uploadFile(file)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inserts a record for a group file.
     * @param params A map of file and group information.
     * @return An observable for the insertion result.
     */
    public Observable<Object> insertGroupFile(Map<String, String> params) {
        // A form-encoded POST to BASE_URL, not to the file host; each map entry becomes one form
        // field.
        return apiService.insertGroupFile(params)
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a list of files from a group.
     * @param userId The user's ID.
     * @param groupId The group's ID.
     * @return An observable for the list of group files.
     */
    public Observable<List<GroupFile>> getGroupFiles(String userId, String groupId) {
        // Both ids are sent as string form fields; the files arrive as one list.
        return apiService.getGroupFiles(userId, groupId)
                .map(new HttpResultFunc<List<GroupFile>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the start page configurations.
     * @return An observable for the list of start page models.
     */
    public Observable<List<StartPageModel.ReturnMapBean>> getStartPages() {
        // Always requests start pages of type 1.
        return apiService.getStartPages(1)
                .map(new HttpResultFunc<List<StartPageModel.ReturnMapBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
