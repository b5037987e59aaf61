/*
 * RecyclerView adapter for a list of interest channels, each shown as a name tile with an optional
 * delete icon. A constructor flag picks a plus-prefixed name style. setShowDelete toggles the
 * delete icons on every row and rebinds them all. When a click listener has been set, each tile
 * reports its position to it. The overridden create and bind methods delegate to the typed
 * createItemViewHolder and bindItem.
 */
package com.norveren.app.information.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveren.app.R;
import com.norveren.app.information.callback.OnPositionClickListener;
import com.norveren.app.information.model.MyTypes;

import java.util.List;

public class InterestTypeAdapter  extends RecyclerView.Adapter{

    /**
     * Kept by reference, so the caller must notify the adapter after changing the list; a null
     * list counts as empty in getItemCount.
     */
    private List<MyTypes.ReturnMapBean.InterestedlistBean> channels;
    private OnPositionClickListener listener;
    private  boolean showDelete=false;
    /**
     * Fixed at construction; when true, each name shows as "+" followed by the channel name, such
     * as "+Sports".
     */
    private  boolean showPlus=false;//显示样式不同
    public InterestTypeAdapter(List<MyTypes.ReturnMapBean.InterestedlistBean> channels,boolean showPlus) {
        this.channels = channels;
        this.showPlus=showPlus;
    }


    public class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView deleteView;
        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView)itemView.findViewById(R.id.tvTypeName);
            deleteView=(ImageView)itemView.findViewById(R.id.ivDelete);
        }
    }
    @NonNull
    public TypeViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the XML root's layout parameters are not applied and the
        // RecyclerView supplies default ones.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_choosetype, null);
        return new InterestTypeAdapter.TypeViewHolder(view);
    }

    public void bindItem(@NonNull TypeViewHolder holder, int position) {
        MyTypes.ReturnMapBean.InterestedlistBean chanel = channels.get(position);
        if(showDelete){
            holder.deleteView.setVisibility(View.VISIBLE);
        }else{
            holder.deleteView.setVisibility(View.GONE);
        }
        if(showPlus){
            holder.nameView.setText("+"+chanel.getChannelName());
        }else {
            holder.nameView.setText(chanel.getChannelName());
        }
        // The click handler is attached only if a listener was set before this bind; a listener
        // set later reaches existing rows only once they are rebound, for example through
        // setShowDelete.
        if (listener != null) {
            // The position goes in the tag and is read at click time, so the handler reports the
            // position from the latest bind.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    // This adapter always passes 0 as the third argument.
                    listener.onPositionClicked(view, position,0);
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TypeViewHolder rows.
        bindItem((InterestTypeAdapter.TypeViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    public void setInterestClickListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    public boolean getShowDelete(){
        return showDelete;
    }

    public void setShowDelete(boolean isShow){
        this.showDelete=isShow;
        // Rebinds every row so all delete icons switch at once.
        notifyDataSetChanged();
    }
}
