/*
 * Supplies a PathHolder for a given FloatingTextView when asked.
 */
package com.norveren.app.information.callback;

import com.norveren.app.information.utils.PathHolder;
import com.norveren.app.information.widget.FloatingTextView;

public interface FloatingTextInfoProvider {

    PathHolder provideInfo(FloatingTextView floatingTextView);

}
