/*
 * Lists point-change records in a RecyclerView, with one load-more footer row after the data. Each
 * record shows its signed value, a reformatted date and its reason. The footer comes from
 * BaseLoadMoreAdapter and is drawn with footerState, which callers change through setFooterState
 * before the footer is bound again.
 */
package com.norveren.app.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.information.adapter.BaseLoadMoreAdapter;
import com.norveren.app.personalcenter.model.MyIntegralModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IntegralAdapter extends BaseLoadMoreAdapter {
    private Context context;
    private List<MyIntegralModel.ReturnMapBean.DataBean> items;
    /**
     * Footer state passed to bindFooterState until setFooterState replaces it.
     */
    private int footerState=1001;
    public IntegralAdapter(List<MyIntegralModel.ReturnMapBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // footerViewType and createFooterViewHolder are inherited from BaseLoadMoreAdapter.
        if (viewType == footerViewType) {
            return createFooterViewHolder(context, parent);
        }
        return new IntegralViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myintegral, parent, false));
    }

    /**
     * Parses text such as "3:07:09 PM" together with a month abbreviation, day and year, and
     * outputs month/day plus a 24-hour time, so that time becomes "15:07". Locale.ENGLISH lets the
     * month names parse on any device language. Unparsable input is returned unchanged.
     */
    private String formatDate(String date){
        try {
            SimpleDateFormat format=new SimpleDateFormat("MMM d, yyyy h:m:s a", Locale.ENGLISH);
            Date parse = format.parse(date);
            SimpleDateFormat format2=new SimpleDateFormat("MM/dd HH:mm");
            return format2.format(parse);
        }catch (Exception e){

        }
        return date;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooterState((FooterViewHolder) holder, footerState, context);
            return;
        }
        IntegralViewHolder itemHolder = (IntegralViewHolder) holder;
        MyIntegralModel.ReturnMapBean.DataBean item = items.get(position);
        // Negative values already carry a minus sign; zero and positives get a plus, so -5 shows
        // "-5", 0 shows "+0" and 12 shows "+12".
        if (item.getJiFenValue() < 0) {
            itemHolder.integralView.setText("" + item.getJiFenValue());
        } else {
            itemHolder.integralView.setText("+" + item.getJiFenValue());
        }
        itemHolder.timeView.setText(formatDate(item.getJiFenDate()));
        itemHolder.typeView.setText(item.getJiFenReason());
        // Only the last data row hides its divider. Both branches set visibility because a
        // recycled holder may keep the state from an earlier row.
        if(position==items.size()-1){
            itemHolder.divider.setVisibility(View.GONE);
        }else{
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives no rows at all, footer included; otherwise one extra row is
        // added for the footer.
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are records, and position size is the footer. Positions past size
        // never occur because getItemCount adds just one.
        if (items.size() > position) {
            return itemViewType;
        }
        return footerViewType;
    }

    public class IntegralViewHolder extends RecyclerView.ViewHolder {
        TextView timeView, typeView, integralView;
        View divider;
        public IntegralViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tvTime);
            typeView = itemView.findViewById(R.id.tvType);
            integralView = itemView.findViewById(R.id.tvIntegral);
            divider=itemView.findViewById(R.id.vXian);
        }
    }
}
