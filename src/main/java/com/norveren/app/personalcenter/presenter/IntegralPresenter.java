/*
 * Loads entries page by page with getIntegral, ten per page, and passes each page and the caller's
 * refresh flag to IntegralView. The public loading flag is true from the request's start until
 * onRequestEnd. Two helpers turn text into an int with 0 as the fallback and add up the
 * getJiFenValue of a list of entries.
 */
package com.norveren.app.personalcenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.personalcenter.api.PersonalCenterClient;
import com.norveren.app.personalcenter.contract.IntegralView;
import com.norveren.app.personalcenter.model.MyIntegralModel;

import java.util.List;

public class IntegralPresenter extends BasePresenter {

    private IntegralView view;

    public IntegralPresenter(Context context, IntegralView view) {
        super(context);
        this.view = view;
    }

    /**
     * True while a page request runs.
     */
    public boolean loading = false;

    public void loadIntegral(int thisPage, boolean refresh) {
        loading = true;
        // The size is fixed at 10 here rather than the inherited pageSize, and it comes before the
        // page number in this call; the first argument is an empty string.
        PersonalCenterClient.getInstance().getIntegral("", 10, thisPage).subscribe(new ApiSubscriber<MyIntegralModel.ReturnMapBean>(context) {
            @Override
            public void onNext(MyIntegralModel.ReturnMapBean m) {
                view.showIntegralPage(m,refresh);
            }

            @Override
            public void onRequestEnd() {
                loading = false;
            }
        });
    }
    /**
     * Null or empty text gives 0, as does text Integer.valueOf rejects, e.g. "12a" or a number
     * beyond int range; "42" gives 42.
     */
    public int parseIntOrZero(String s){
        if (TextUtils.isEmpty(s)){
            return 0;
        }
        int i=0;
        try {
            i = Integer.valueOf(s);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Adds each entry's getJiFenValue into the total, e.g. 5, -2 and 10 give 13; an empty list
     * gives 0.
     */
    public int sumIntegral(List<MyIntegralModel.ReturnMapBean.DataBean> listBeen) {
        int length = listBeen.size();
        int add = 0;//总积分
        int add2 = 0;//每条积分
        for (int i = 0; i < length; i++) {
            add2 = listBeen.get(i).getJiFenValue();
            add += add2;
        }
        return add;
    }

}
