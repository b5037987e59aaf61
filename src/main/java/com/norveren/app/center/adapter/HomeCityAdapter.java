/*
 * List adapter that shows one city name per row from a list of HomeCityAndNineBean. setCities
 * stores the list and redraws, and getView writes each bean's cityName into a holder cached on the
 * row view.
 */
package com.norveren.app.center.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norveren.app.R;
import com.norveren.app.center.model.HomeCityAndNineBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCityAdapter extends BaseAdapter {
    /**
     * setCities puts the caller's own list here, so changes to that list show after the next
     * redraw.
     */
    private List<HomeCityAndNineBean> cities = new ArrayList<>();

    public void setCities(List<HomeCityAndNineBean> list) {
        // Null clears the current list instead of storing null, so getCount returns zero.
        if (list == null) {
            this.cities.clear();
        } else {
            this.cities = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_home_city, null);
        }

        // The tag caches the holder, so the view lookup happens only once per inflated row.
        CityHolder holder = CityHolder.from(convertView);
        holder.mTvCity.setText(cities.get(position).cityName);
        return convertView;
    }

    static class CityHolder {
        @Bind(R.id.tv_city)
        TextView mTvCity;

        CityHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static CityHolder from(View view) {
            CityHolder tag = (CityHolder) view.getTag();
            if (tag == null) {
                tag = new CityHolder(view);
                view.setTag(tag);
            }
            return tag;
        }
    }
}
