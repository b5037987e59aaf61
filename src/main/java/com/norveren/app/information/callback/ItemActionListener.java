/*
 * Reports that the item at a position was selected or deselected.
 */
package com.norveren.app.information.callback;

public interface ItemActionListener {

    void onItemSelected(int position);

    void onItemDeselected(int position);

}
