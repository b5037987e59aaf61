/*
 * Reports a click with its source view, position and a flag chosen by the caller.
 */
package com.norveren.app.information.callback;

import android.view.View;

public interface OnPositionClickListener {

    void onPositionClicked(View sourceView, int position, int flag);

}
