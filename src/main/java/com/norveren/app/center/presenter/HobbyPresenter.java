package com.norveren.app.center.presenter;

import android.content.Context;

import com.norveren.app.center.callback.HobbyCallback;
import com.norveren.app.center.model.HobbyBean;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;

import java.util.List;

/**
 * 兴趣爱好 presenter.
 */

public class HobbyPresenter extends BasePresenter {

    /**
     * Both success handlers use view without a null check, so setView must precede loadHobbies and
     * saveHobbies.
     */
    private HobbyCallback view;

    public HobbyPresenter(Context context) {
        super(context);
    }

    public void setView(HobbyCallback view) {
        this.view = view;
    }

    /**
     * 加载兴趣列表.
     */
    public void loadHobbies() {
        api.getHobbyList().subscribe(new ApiSubscriber<List<HobbyBean>>(context) {
            @Override
            public void onSuccess(List<HobbyBean> result) {
                view.onHobbiesLoaded(result);
            }
        });
    }

    /**
     * 保存兴趣.
     *
     * @param userId   用户ID
     * @param hobbyIds 保存列表
     */
    public void saveHobbies(String userId, List<String> hobbyIds) {
        // userId and hobbyIds are forwarded as given; an empty list goes into the request unchanged.
        api.chooseStudentHobbies(userId, hobbyIds).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                view.onHobbiesSaved();
            }
        });
    }
}
