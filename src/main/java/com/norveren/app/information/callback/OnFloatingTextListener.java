/*
 * Tells the listener which FloatingTextView became selected.
 */
package com.norveren.app.information.callback;

import com.norveren.app.information.widget.FloatingTextView;

public interface OnFloatingTextListener {

    void onFloatingTextSelected(FloatingTextView selected);

}
