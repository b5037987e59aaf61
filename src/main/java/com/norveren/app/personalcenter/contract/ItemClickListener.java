/*
 * Click callback for a list item, given its view and adapter position.
 */
package com.norveren.app.personalcenter.contract;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
