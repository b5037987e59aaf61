/*
 * Builds each tab page's view in code: a vertical LinearLayout with the spacer on top and the
 * subclass layout below. ButterKnife binds against that root, and after the view exists the
 * subclass hooks run in the order initView, initData, initListener.
 */
package com.norveren.app.center.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * A tab page of the main screen, which draws under the translucent status bar: a spacer of the
 * status bar's height above the page's own layout.
 */
public abstract class BaseFragment extends Fragment {
    protected View statusBarView;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        statusBarView = new View(getActivity());
        // Looks up the platform's status_bar_height dimen by name. If the resource is absent, the
        // id is 0 and the spacer gets height 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        root.addView(statusBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Height 0 with weight 1 gives the page all the space left below the spacer. Inflating
        // against root with attachToRoot false yields LinearLayout params, which addView then
        // replaces.
        root.addView(inflater.inflate(getLayoutId(), root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Binding the whole root lets views annotated in subclasses resolve inside the inflated
        // layout.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }
}
