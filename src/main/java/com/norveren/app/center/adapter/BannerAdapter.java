/*
 * Supplies pages for a RollPagerView. Each page is the item_home_banner layout, with its image
 * view filled from the image of the matching HomeBannerBean. The page count is the size of the
 * banner list.
 */
package com.norveren.app.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norveren.app.R;
import com.norveren.app.center.model.HomeBannerBean;
import com.norveren.app.common.util.ImageLoader;
import com.zxun.rollviewpager.RollPagerView;

import java.util.List;

public class BannerAdapter extends com.zxun.rollviewpager.a.b_2 {
    private Context context;
    private List<HomeBannerBean> banners;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself rather than a copy, so that list must still hold an entry for
     * every position that is later requested.
     */
    public BannerAdapter(Context context, List<HomeBannerBean> banners, RollPagerView rollPagerView) {
        super(rollPagerView);
        this.context = context;
        this.banners = banners;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View a(ViewGroup container, int position) {
        // A new view is inflated on every call, so no view is reused between pages.
        View view = inflater.inflate(R.layout.item_home_banner,
                null);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivImage);
        ImageLoader.loadImage(banners.get(position).image,imageView);
        return view;
    }

    @Override
    public int a() {
        return banners.size();
    }
}
