/*
 * Supplies a view pager with one NewsListFragment per channel, in list order, and uses each
 * channel's name as its tab title. Each page's fragment is built fresh in getItem and receives its
 * index and the channel object in its argument bundle, under the keys "position" and "bean".
 */
package com.norveren.app.information.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norveren.app.information.model.MyTypes;
import com.norveren.app.information.view.NewsListFragment;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {


	private List<MyTypes.ReturnMapBean.InterestedlistBean> channels;

	public ChannelPagerAdapter(FragmentManager fm,
		List<MyTypes.ReturnMapBean.InterestedlistBean> channels) {

		super(fm);
		this.channels = channels;
	}


	@Override
	public Fragment getItem(int position) {

		NewsListFragment fragment = new NewsListFragment();
		Bundle param = new Bundle();
		param.putInt("position", position);
		param.putParcelable("bean", channels.get(position));
		fragment.setArguments(param);
		return fragment;
	}

	@Nullable @Override public CharSequence getPageTitle(int position) {
		return channels.get(position).getChannelName();
	}

	@Override public int getCount() {
		return channels == null ? 0 : channels.size();
	}

	@Override public int getItemPosition(@NonNull Object object) {
		// Every page is reported as unchanged, so a data-set change notification keeps the
		// existing pages in place.
		return POSITION_UNCHANGED;
	}
}
