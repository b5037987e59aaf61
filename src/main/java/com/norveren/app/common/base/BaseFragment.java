/*
 * Base of the app's fragments: stores the host context when the fragment is attached, and opens
 * screens by class from the host activity.
 */
package com.norveren.app.common.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
