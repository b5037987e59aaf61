package com.norveren.app.center.callback;

import com.norveren.app.center.model.StudentModel;
import com.norveren.app.personalcenter.model.OutUrlsModel;

import java.util.List;

/**
 * Results and errors each come in int and string forms; the receiver handles the form that matches
 * the call.
 */
public interface StudentCallback {
    void onFailed();

    void onIntResult(int result);

    void onStringResult(String result);

    void onReturnMapsLoaded(List<StudentModel.ReturnMapBean> data);

    void onIntError(int result);

    void onStringError(String result);

    void onUrlsLoaded(List<OutUrlsModel> data);
}
