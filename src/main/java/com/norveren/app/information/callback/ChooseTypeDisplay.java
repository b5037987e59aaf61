/*
 * Receives from ChannelChoicePresenter the chosen channels with their display names, and the
 * prepared selection: names, position to check, header flag and unchosen indices.
 */
package com.norveren.app.information.callback;

import com.norveren.app.information.model.MyTypes;

import java.util.List;

public interface ChooseTypeDisplay {

    void showChannelChoices(List<MyTypes.ReturnMapBean.InterestedlistBean> channelChoices, String[] channelChoiceNames);

    void showChannelSelection(String[] subChannelNames, List<String> subChannelList, int checkPosition, boolean checkableHeader, List<Integer> indexChoices );

}
