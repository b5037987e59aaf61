/*
 * Prepares channel data for a ChooseTypeDisplay. prepareChannelSelection works only on its
 * arguments: it compares the chosen channels against a full list of names and reports the result
 * at once. loadNewsList fetches a news page and turns the interested channels it carries into
 * MyTypes beans plus a name array that starts with a fixed label. Both methods hand their result
 * to the display.
 */
package com.norveren.app.information.presenter;

import android.content.Context;

import com.norveren.app.common.api.ApiSubscriber;
import com.norveren.app.common.base.BasePresenter;
import com.norveren.app.information.callback.ChooseTypeDisplay;
import com.norveren.app.information.https.NewsApi;
import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.model.NewsListModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelChoicePresenter extends BasePresenter {

    private ChooseTypeDisplay view;

    public ChannelChoicePresenter(Context context, ChooseTypeDisplay display) {
        super(context);
        this.view = display;
    }

    /**
     * Example: allSubChannels {A,B,C}, chosen names {B} and newsType B give names {B},
     * indexChoices {0,2}, checkPosition 0 and a false header flag. newsType must be non-null
     * whenever channelChoice is non-empty, since equals is called on it.
     */
    public void prepareChannelSelection(String newsType, List<MyTypes.ReturnMapBean.InterestedlistBean> channelChoice, String[] allSubChannels){
        int size = channelChoice.size();
        String[] subChannelNames = new String[size];
        List<String> subChannelList = new ArrayList<>(size);
        int checkPosition = 0;
        int allSubChannelSize = allSubChannels.length;
        List<Integer> indexChoices = new ArrayList<>(allSubChannelSize);

        for(int i=0;i<size;i++){
            subChannelNames[i] = channelChoice.get(i).getChannelName();
        }

        // Collects the indices of allSubChannels whose name matches none of the chosen names.
        for(int i=0;i<allSubChannelSize;i++){
            boolean inc = true;
            for(int j=0;j<size;j++){
                if(allSubChannels[i].equals(subChannelNames[j])){
                    inc = false;
                }
            }

            if(inc) indexChoices.add(i);
        }

        for(int i=0;i<size;i++){
            subChannelList.add(subChannelNames[i]);
            // If several names match, the last one wins. With no match, checkPosition stays 0.
            if(newsType.equals(subChannelNames[i]))
            checkPosition = i;
        }

        // The header flag is true only when every entry of allSubChannels is already chosen, which
        // leaves no indices.
        view.showChannelSelection(
                subChannelNames,subChannelList,
                checkPosition, indexChoices.size()<=0,indexChoices);
    }

    public void loadNewsList(String channelId, String userId, String title, int pageSize, int pageNum) {
        NewsApi.getInstance().fetchNewsList(
                channelId, userId, title, pageSize, pageNum

        ).subscribe(new ApiSubscriber<NewsListModel.ReturnMapBean>(context) {
            @Override
            public void onSuccess(NewsListModel.ReturnMapBean o) {
                List<MyTypes.ReturnMapBean.InterestedlistBean> subChannelList = new ArrayList<>();
                String[] interestChannelNames;

                // A null result or a null list gives an empty channel list and a one-entry name
                // array holding only the fixed label.
                if(o == null || o.getInterestedlist() == null){
                    interestChannelNames = null;
                }else {
                    List<NewsListModel.ReturnMapBean.InterestedlistBean> channelChoice = o.getInterestedlist();
                    int size = channelChoice.size();
                    // The array is one slot longer than the list: index 0 holds the fixed label,
                    // so channel i lands at i + 1. For example, three channels give four names.
                    interestChannelNames = new String[size + 1];
                    interestChannelNames[0] = "推荐";
                    for (int i = 0; i < size; i++) {
                        NewsListModel.ReturnMapBean.InterestedlistBean interestedlistBean =
                                channelChoice.get(i);
                        interestChannelNames[i + 1] = channelChoice.get(i).getChannelName();

                        MyTypes.ReturnMapBean.InterestedlistBean subChannel =
                                new MyTypes.ReturnMapBean.InterestedlistBean();
                        subChannel.setChannel_id(interestedlistBean.getChannel_id());
                        subChannel.setChannelName(interestedlistBean.getChannelName());
                        subChannel.setId(interestedlistBean.getId());
                        subChannel.setUser_id(interestedlistBean.getUser_id());
                        subChannelList.add(subChannel);
                    }
                }

                view.showChannelChoices(subChannelList,
                        interestChannelNames ==null?new String[]{"推荐"}:interestChannelNames);
            }
        });
    }
}
