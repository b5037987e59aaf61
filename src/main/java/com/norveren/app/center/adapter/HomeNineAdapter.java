/*
 * List adapter for module entries. setItems replaces a private copy of the module list, and
 * getView renders each HomeNineBean as its module name plus an icon that Glide loads from
 * moduleImg. Row views are recycled, and a NineHolder is cached in each view's tag, so the
 * ButterKnife lookup runs only once per view.
 */
package com.norveren.app.center.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norveren.app.R;
import com.norveren.app.center.model.HomeCityAndNineBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeNineAdapter extends BaseAdapter{
    List<HomeCityAndNineBean.HomeNineBean> items = new ArrayList<>();
    int[] moduleIcons = new int[]{R.mipmap.icon_nine_saishi,R.mipmap.icon_nine_kechentuijian,R.mipmap.icon_nine_baoban,R.mipmap.icon_nine_huodong,
            R.mipmap.icon_nine_liwu,R.mipmap.icon_nine_tongzhi,R.mipmap.icon_nine_kefu,R.mipmap.icon_nine_liuyan};
    public void setItems(List<HomeCityAndNineBean.HomeNineBean> items) {
        // Clearing before copying means a null argument leaves an empty list. Because the data is
        // copied, later changes to the caller's list are not seen until the next call.
        this.items.clear();
        if (items!=null){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean, so code that needs the data reads items
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_nine,null);
        }
        NineHolder holder = NineHolder.from(convertView);
        holder.mTvName.setText(items.get(position).moduleName);
        Glide.with(parent.getContext())
                .load(items.get(position).moduleImg)
                .into(holder.mCivIcon);
        return convertView;
    }

    static class NineHolder{
        @Bind(R.id.civ_icon)
        CircleImageView mCivIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;

        NineHolder(View view) {
            ButterKnife.bind(this,view);
        }

        /**
         * The tag is null only on a newly inflated view, so binding happens once and recycled rows
         * reuse the cached holder.
         */
        public static NineHolder from(View view){
            NineHolder holder = (NineHolder) view.getTag();
            if (holder==null){
                holder = new NineHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }
}
