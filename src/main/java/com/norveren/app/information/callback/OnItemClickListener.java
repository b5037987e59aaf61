/*
 * Reports a click on the item at a position, in one form also passing a TextView from that item.
 */
package com.norveren.app.information.callback;

import android.view.View;
import android.widget.TextView;

public interface OnItemClickListener {

    void onItemClicked(View sourceView, int position);

    void onItemClickedWithText(View sourceView, int position, TextView tvText);

}
