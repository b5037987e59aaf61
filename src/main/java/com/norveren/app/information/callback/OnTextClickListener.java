/*
 * Reports a click along with a TextView and the position it belongs to.
 */
package com.norveren.app.information.callback;

import android.view.View;
import android.widget.TextView;

public interface OnTextClickListener {

    void onTextClicked(View sourceView, TextView textView, int position);

}
