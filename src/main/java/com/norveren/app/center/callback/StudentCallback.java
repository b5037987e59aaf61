package com.norveren.app.center.callback;

import com.norveren.app.center.model.StudentModel;
import com.norveren.app.personalcenter.model.OutUrlsModel;

import java.util.List;

/**
 * The personal centre's results: the students, the sign-in and its state, the new avatar and
 * nickname, and the menu links.
 */
public interface StudentCallback {
    void onStudentsFailed();

    void onSignedIn(int points);

    void onAvatarUpdated(String avatar);

    void onStudentsLoaded(List<StudentModel.ReturnMapBean> data);

    void onSignInChecked(int signState);

    void onNicknameUpdated(String nickname);

    void onUrlsLoaded(List<OutUrlsModel> data);
}
