/*
 * Callbacks for showing loaded channel data and for reporting whether saving the channel choice
 * succeeded.
 */
package com.norveren.app.information.callback;

import com.norveren.app.information.model.MyTypes;

public interface ChooseTypeView {

    void showChannels(MyTypes.ReturnMapBean bean);

    void onSaveSuccess();

    void onSaveFailure();

}
