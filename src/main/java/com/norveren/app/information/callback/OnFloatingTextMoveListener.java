/*
 * Reports a FloatingTextView that moved, with its x and y offsets.
 */
package com.norveren.app.information.callback;

import com.norveren.app.information.widget.FloatingTextView;

public interface OnFloatingTextMoveListener {

    void onFloatingTextMoved(FloatingTextView moved, float xOffset, float yOffset);

}
