/*
 * Loads the user's channel data and saves a new channel choice through NewsApi, reporting to a
 * ChooseTypeView. loadChannels copies every entry of the full channel list into the bean's
 * unInterested list before showing it. saveChannels joins the chosen channel ids into one
 * comma-separated string, sends it with the current user id, and reports success or failure to the
 * view.
 */
package com.norveren.app.information.presenter;

import android.content.Context;
import android.util.Log;

import com.norveren.app.UserSession;
import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.common.util.ToastUtils;
import com.norveren.app.information.callback.ChooseTypeView;
import com.norveren.app.information.https.NewsApi;
import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.view.ChooseNewsTypeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理选择频道
 */

public class ChooseNewsTypePresenter extends BasePresenter {

    ChooseTypeView view;

    public ChooseNewsTypePresenter(Context mContext, ChooseTypeView chooseTypeView) {
        super(mContext);
        this.view = chooseTypeView;
    }

    public void loadChannels() {
        NewsApi.getInstance().fetchMyTypes(
                UserSession.getInstance().getUserId()
        ).subscribe(new ApiSubscriber<MyTypes.ReturnMapBean>(context) {
            @Override
            public void onSuccess(MyTypes.ReturnMapBean o) {
                try {
                    List<MyTypes.ReturnMapBean.InterestedlistBean> channelList = new ArrayList<>();
                    // A null bean or a null channel list throws here. The catch then passes the
                    // bean on unchanged.
                    List<MyTypes.ReturnMapBean.ChannellistBean> allChannels = o.getChannellist();
                    for (int i = 0; i < allChannels.size(); i++) {
                        MyTypes.ReturnMapBean.InterestedlistBean InterestedlistBean = new MyTypes.ReturnMapBean.InterestedlistBean();
                        // The id is turned into a string by concatenating an empty string.
                        InterestedlistBean.setChannel_id(allChannels.get(i).getId()+"");
                        InterestedlistBean.setChannelName(allChannels.get(i).getChannelName());

                        channelList.add(InterestedlistBean);
                    }
                    o.setUnInterestedlist(channelList);
                    view.showChannels(o);
                } catch (Exception e) {
                    view.showChannels(o);
                }


            }



        });
    }

    /**
     * Example: ids 3 and 7 build "3,7," and cutting at the last comma leaves "3,7". A null or
     * empty list gives an empty string.
     */
    private String joinChannelIds(List<MyTypes.ReturnMapBean.InterestedlistBean> list) throws Exception{
        if(list != null && list.size() > 0){
            String joinIds = "";
            int size = list.size();
            for(int i=0;i<size;i++){
                joinIds +=list.get(i).getChannel_id()+",";
            }

            joinIds = joinIds.substring(0,joinIds.lastIndexOf(","));
            Log.e("http",joinIds);
            return  joinIds;
        }else{
            return "";
        }
    }

    public void saveChannels(List<MyTypes.ReturnMapBean.InterestedlistBean> channelList){
        String joinChannelIds = "";
        try {
            joinChannelIds = joinChannelIds(channelList);
        } catch (Exception e) {
            // On failure the user sees a toast, the screen is closed and no request is sent. The
            // cast requires context to be a ChooseNewsTypeActivity.
            e.printStackTrace();
            ToastUtils.showToast("保存失败");
            ((ChooseNewsTypeActivity)context).finish();
            return;
        }

        NewsApi.getInstance().editInterests(
                joinChannelIds,
                UserSession.getInstance().getUserId()
        ).subscribe(new ApiSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object o) {
                Log.e("http","postChooseTypeDatasuccess");
                view.onSaveSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                // The parent's error handling runs first, then the view hears of the failure.
                super.onError(throwable);
                view.onSaveFailure();
            }
        });
    }
}
