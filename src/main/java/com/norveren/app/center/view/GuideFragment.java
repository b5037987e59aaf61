/*
 * Maps the page index to one of four images and shows the enter button only on the last page. That
 * button hands control to the hosting StartActivity.
 */
package com.norveren.app.center.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norveren.app.R;
import com.norveren.app.StartActivity;

/**
 * One page of the intro; argument "id" (0..3) picks the page. The last page leaves the intro.
 */
public class GuideFragment extends Fragment {
    /**
     * Array order is page order; PAGES.length - 1, which is 3, marks the last page.
     */
    private static final int[] PAGES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // The id argument must be 0..3; any other value fails at the array access below.
        int id = getArguments().getInt("id");
        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(PAGES[id]);
        View enter = view.findViewById(R.id.bt_enter);
        enter.setVisibility(id == PAGES.length - 1 ? View.VISIBLE : View.GONE);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StartActivity) getActivity()).enterApp();
            }
        });
        return view;
    }
}
