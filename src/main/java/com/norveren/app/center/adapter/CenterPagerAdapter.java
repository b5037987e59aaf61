/*
 * Feeds a pager with exactly four GuideFragment pages, each built fresh with its position (0 to 3)
 * stored under the "id" argument.
 */
package com.norveren.app.center.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norveren.app.center.view.GuideFragment;

public class CenterPagerAdapter extends FragmentPagerAdapter {

    public CenterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the
        // position, so each page's argument is set once.
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
